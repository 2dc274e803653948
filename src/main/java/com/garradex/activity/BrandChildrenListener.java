package com.garradex.activity;

import com.garradex.adapter.BrandSelectListener;

class BrandPositionListener implements BrandSelectListener {
    final UBrandActivity activity;

    BrandPositionListener(UBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBrandSelected(int position) {
        this.activity.presenter.selectBrand(position);
        this.activity.childListView.smoothScrollToPositionFromTop(0, 0);
    }
}
