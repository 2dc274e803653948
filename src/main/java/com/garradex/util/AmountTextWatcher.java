/*
 * Keeps the amount field's cursor at the end and drops a leading zero whenever the text is longer
 * than one character.
 */
package com.garradex.util;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {

    final SaveCartDialog owner;

    AmountTextWatcher(SaveCartDialog ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        try {
            Spannable spanText = owner.amountEdit.getText();
            // The cursor moves to the end on every change, so typed digits always append.
            Selection.setSelection(spanText, spanText.length());

            String value = s.toString();
            // "05" becomes "5". For "007", setText re-enters this method with "07", which then
            // becomes "7", so repeated zeros go one per pass. A lone "0" is kept.
            if (s.toString().length() > 1) {
                if (value.substring(0, 1).equals("0")) {
                    value = value.substring(1);
                    owner.amountEdit.setText(value);
                }
            }

        } catch (Exception e) {
        }
    }
}
