/*
 * Handles a click on a brand row by telling the adapter's listener which brand id was picked, then
 * moving the highlight to that row.
 */
package com.garradex.adapter;

import android.view.View;

class BrandClickListener implements View.OnClickListener {
    BrandClickListener(BrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The listener is called before the highlight moves, so during the callback
        // selectedPosition still holds the previous row.
        adapter.listener.onBrandSelected(adapter.brands.get(position).getBrandId());
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    private final int position;
    final BrandAdapter adapter;
}
