/*
 * Wraps the caller's handler for the negative button. The handler runs first and the dialog is
 * dismissed after, so the handler still sees the dialog showing.
 */
package com.garradex.util;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final AlertDialogBuilder owner;

    private final View.OnClickListener listener;

    NegativeClickListener(AlertDialogBuilder ownerArg, View.OnClickListener listenerArg)
    {
            owner = ownerArg;
            listener=listenerArg;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        owner.dialog.dismiss();
    }
}
