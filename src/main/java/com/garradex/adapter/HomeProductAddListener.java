/*
 * When the view is clicked, passes the row position it was built with to the adapter's listener
 * field through onPositionClick.
 */
package com.garradex.adapter;

import android.view.View;

class HomeProductAddListener implements View.OnClickListener {
    final HomeProductAdapter adapter;

    private final int position;

    HomeProductAddListener(final HomeProductAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.listener.onPositionClick(position);
    }
}
