/*
 * Handles a brand pick: the activity's presenter selects the brand, then the child list scrolls
 * back to its top.
 */
package com.garradex.activity;

import com.garradex.adapter.BrandSelectListener;

class BrandChildrenListener implements BrandSelectListener {
    final UBrandActivity activity;

    BrandChildrenListener(UBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBrandSelected(int brandId) {
        this.activity.presenter.selectBrand(brandId);
        this.activity.childListView.smoothScrollToPositionFromTop(0, 0);
    }
}
