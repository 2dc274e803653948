/*
 * Raises the save-cart dialog's amount by one per tap, keeping owner.amount and the field's text
 * equal. At 2147483647 the addition wraps to -2147483648.
 */
package com.garradex.util;

import android.view.View;

class IncrementClickListener implements View.OnClickListener {

    final SaveCartDialog owner;

    IncrementClickListener(SaveCartDialog ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public void onClick(View v) {
        // Empty becomes "0", so the next tap gives "1". Otherwise "4" becomes "5". Non-numeric
        // text throws.
        if (owner.amount.equals("")) {
            owner.amount = "0";
            owner.amountEdit.setText(owner.amount);
        } else {
            owner.amount = Integer.valueOf(owner.amount) + 1 + "";
            owner.amountEdit.setText(owner.amount);
        }
    }
}
