/*
 * On confirm, reads the trimmed amount text, reports it as an int to the dialog's callback and
 * then closes the dialog.
 */
package com.garradex.util;

import android.app.Dialog;
import android.view.View;

class  ConfirmInputListener implements View.OnClickListener {

    final SaveCartDialog owner;
    private final Dialog dialog;

    ConfirmInputListener(SaveCartDialog ownerArg, Dialog dialogArg){
            owner = ownerArg;
        this.dialog=dialogArg;
    }

    @Override
    public void onClick(View v) {
        // Stored before parsing, so owner.amount holds the text even when parsing fails.
        owner.amount = owner.amountEdit.getText().toString().trim();
        // Empty or non-numeric text reports nothing and leaves the dialog open.
        try {
            // Integer.valueOf also rejects values beyond int range, such as "99999999999", which
            // leaves the dialog open; "007" parses to 7.
            owner.callback.onValueChanged(Integer.valueOf(owner.amount));
        } catch (NumberFormatException e) {
            return;
        }
        dialog.dismiss();
    }
}
