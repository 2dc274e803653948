package com.garradex.activity;

import java.util.List;

import com.garradex.util.IndexCallback;

class PickerSelectListener implements IndexCallback {

    final USubmitOrderActivity activity;

    private final List list;

    PickerSelectListener(USubmitOrderActivity activity, List list){
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onSelected(int index) {
        // index must index into list, and its elements must be CharSequence or the cast throws.
        activity.checkTimeText.setText((CharSequence) list.get(index));
    }
}
