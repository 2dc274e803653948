/*
 * Handles the minus button of a cart row. It reloads the product's quantity from the cart, shows
 * that quantity minus one in the row's amount view, and reports the product through
 * onProductReduced. For example, a quantity of 3 shows "2". The cart itself is not written here.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

class ReduceClickListener implements View.OnClickListener {
    final CartAdapter adapter;

    private final int position;
    private final TextView amountView;

    ReduceClickListener(final CartAdapter adapter, final int position, final TextView amountView) {
        this.adapter = adapter;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public void onClick(final View view) {
        adapter.amount = adapter.cartManager.getQuantity(adapter.products.get(position));
        adapter.amount -= 1;
        amountView.setText(adapter.amount + "");
        adapter.callback.onProductReduced(adapter.products.get(position));
    }
}
