package com.garradex.util;

import android.view.View;

class ActionSheetItemClickListener implements View.OnClickListener {

    final ActionSheetAdapter owner;
    private final int position;


    ActionSheetItemClickListener(ActionSheetAdapter ownerArg, int position) {
        owner = ownerArg;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Updates the selection before notifying, then closes the sheet: choosing is the only way
        // the non-cancelable delivery-time sheet closes.
        owner.selected=position;
        owner.callback.onSelected(position);
        owner.notifyDataSetChanged();
        owner.owner.dialog.dismiss();
    }
}
