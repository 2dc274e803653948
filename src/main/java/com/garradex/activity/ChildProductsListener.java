package com.garradex.activity;

import com.garradex.adapter.ChildSelectListener;

class ChildPositionListener implements ChildSelectListener {

    final UBrandActivity activity;

    ChildPositionListener(UBrandActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChildSelected(int childId) {
        // Forwards the selected child's id to the presenter unchanged.
        activity.presenter.loadProducts(childId);
    }
}
