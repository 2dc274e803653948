/*
 * Handles the edit button on an SKU row by opening the detail activity's attribute dialog,
 * anchored on the clicked view and given that SKU's id, cost and selling price read from the
 * current list. The adapter's context must be a BProductDetailActivity.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.activity.BProductDetailActivity;

class SkuEditClickListener implements View.OnClickListener {
    SkuEditClickListener(SkuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        ((BProductDetailActivity) adapter.context).showAttributeDialog(view,
				adapter.skus.get(position).getId(), adapter.skus.get(position).getCost(),
				adapter.skus.get(position).getSellprice());
    }

    private final int position;
    final SkuAdapter adapter;
}
