/*
 * Re-filters the product fragment on every text change; no text is handed over.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ProductSearchWatcher implements TextWatcher {

    final BProductFragment fragment;

    ProductSearchWatcher(BProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires once per change, so typing filters on each keystroke.
        fragment.filterProducts();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
