/*
 * Click handler that closes the given message popup; closing it also runs the popup's dismiss
 * listener, if one is set.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;

class MessagePopupCloseListener implements View.OnClickListener {
    final MessageActivity activity;
    private final PopupWindow popupWindow;

    MessagePopupCloseListener(MessageActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();
    }
}
