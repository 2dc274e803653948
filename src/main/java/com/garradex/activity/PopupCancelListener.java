/*
 * Cancel button handler for a BProductDetailActivity popup: shows a short cancel toast, then
 * dismisses the popup without sending anything.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class PopupCancelListener implements View.OnClickListener {
    final BProductDetailActivity activity;
    private final PopupWindow popupWindow;

    PopupCancelListener(BProductDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.activity, "取消", Toast.LENGTH_SHORT).show();
        this.popupWindow.dismiss();
    }
}
