/*
 * Closes the screening popup when its dimmed background is tapped, without calling reset or
 * complete.
 */
package com.garradex.util;

import android.view.View;

class ScreeningDismissListener implements View.OnClickListener {

    final ScreeningPopup owner;
    ScreeningDismissListener(ScreeningPopup ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
    }
}
