/*
 * On click, looks up the order at the stored position in the adapter's current list and reports
 * its id through onOrderSelected.
 */
package com.garradex.adapter;

import android.view.View;

class OrderClickListener implements View.OnClickListener {
    final OrderAdapter adapter;

    private final int position;

    OrderClickListener(final OrderAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.callback.onOrderSelected(adapter.orders.get(position).getId());
    }
}
