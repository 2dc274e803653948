/*
 * Forwards the stored row position to the adapter's callback through onProductAdd when the add
 * button is tapped.
 */
package com.garradex.adapter;

import android.view.View;

class ProductAddListener implements View.OnClickListener {
    final ProductAdapter adapter;

    private final int position;

    ProductAddListener(final ProductAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.callback.onProductAdd(position);
    }
}
