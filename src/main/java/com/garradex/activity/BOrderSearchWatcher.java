/*
 * Every change of the watched text calls the order fragment's filterOrders, passing it nothing.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

class BOrderSearchWatcher implements TextWatcher {

    final BOrderFragment fragment;

    BOrderSearchWatcher(BOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The other two hooks are empty, so filtering runs once per change.
        fragment.filterOrders();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
