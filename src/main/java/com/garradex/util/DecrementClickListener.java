/*
 * Lowers the save-cart dialog's amount by one per tap, never showing less than zero.
 */
package com.garradex.util;

import android.view.View;

class DecrementClickListener implements View.OnClickListener {

    final SaveCartDialog owner;

    DecrementClickListener(SaveCartDialog ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public void onClick(View v) {

        // Works from owner.amount, the value last written by the buttons or the dialog setup. For
        // empty text the field shows "0" while owner.amount stays empty.
        if (owner.amount.equals("")) {
            owner.amountEdit.setText("0");
            return;
        }

        // "3" becomes "2"; "0" or a negative value shows "0". Non-numeric text throws.
        if (Integer.valueOf(owner.amount) <= 0) {
            owner.amountEdit.setText("0");
        } else {
            owner.amount = Integer.valueOf(owner.amount) - 1 + "";
            owner.amountEdit.setText(owner.amount);
        }
    }
}
