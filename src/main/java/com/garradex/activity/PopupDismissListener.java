/*
 * Click handler that only dismisses the given popup of BProductDetailActivity; unlike
 * PopupCancelListener it shows no toast.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    final BProductDetailActivity activity;
    private final PopupWindow popupWindow;

    PopupDismissListener(BProductDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();

    }
}
