package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher2 implements TextWatcher {

    final BOrderFragment fragment;

    SearchTextWatcher2(BOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.filterOrders();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
