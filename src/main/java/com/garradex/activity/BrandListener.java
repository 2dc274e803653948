package com.garradex.activity;

import com.garradex.adapter.ChildSelectListener;

class BrandListener implements ChildSelectListener {

    final UBrandActivity activity;

    BrandListener(UBrandActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChildSelected(int position) {
        // Forwards the selected child position to the presenter unchanged.
        activity.presenter.loadProducts(position);
    }
}
