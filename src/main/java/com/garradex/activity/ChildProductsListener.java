package com.garradex.activity;

import com.garradex.adapter.ChildSelectListener;

class ChildProductsListener implements ChildSelectListener {

    final UBrandActivity activity;

    ChildProductsListener(UBrandActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChildSelected(int childId) {
        // Forwards the selected child's id to the presenter unchanged.
        activity.presenter.loadProducts(childId);
    }
}
