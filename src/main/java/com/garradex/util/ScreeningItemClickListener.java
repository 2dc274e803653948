/*
 * Handles a tap on one row's check image. The position is stored as the adapter's selection before
 * the callback runs, and the redraw then moves the checked image to that row alone.
 */
package com.garradex.util;

import android.view.View;

class ScreeningItemClickListener implements View.OnClickListener {

    final ScreeningAdapter owner;
    private final int position;


    ScreeningItemClickListener(ScreeningAdapter ownerArg, int position) {
        owner = ownerArg;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.selected=position;
        owner.callback.onSelected(position);
        owner.notifyDataSetChanged();
    }
}
