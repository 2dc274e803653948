/*
 * Reloads the message list through MessageActivity.refreshList whenever the popup it is attached
 * to is dismissed, by any means.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class MessageDismissListener implements PopupWindow.OnDismissListener {
    final MessageActivity activity;

    MessageDismissListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.refreshList();
    }
}
