package com.garradex.adapter;

import android.view.View;

class CartItemClickListener implements View.OnClickListener {
    final CartAdapter adapter;

    private final int position;

    CartItemClickListener(final CartAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Tapping the chosen-attribute area reports onSpecClicked with the product at this
        // position.
        adapter.callback.onSpecClicked(adapter.products.get(position));
    }
}
