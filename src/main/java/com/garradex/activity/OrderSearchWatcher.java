/*
 * Each edit of the search field is sent, trimmed, to the order list presenter as its filter.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

class OrderSearchWatcher implements TextWatcher {

    final UOrderListActivity activity;

    OrderSearchWatcher(UOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: "  A12 " is passed as "A12", so spaces alone give an empty filter.
        activity.mPresenter.filterOrders(s.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
