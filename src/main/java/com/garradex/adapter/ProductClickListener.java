/*
 * On click, looks up the product at the stored position in the adapter's current list and reports
 * its id, not the position, through onProductClick.
 */
package com.garradex.adapter;

import android.view.View;

class ProductClickListener implements View.OnClickListener {
    final ProductAdapter adapter;

    private final int position;

    ProductClickListener(final ProductAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.callback.onProductClick(adapter.products.get(position).getId());
    }
}
