/*
 * Opens spec selection for the home page product at the tapped list position. A new action helper
 * is built from the fragment's static context on every tap.
 */
package com.garradex.activity;

import com.garradex.adapter.PositionListener;
import com.garradex.util.ProductActionHelper;

class HomePageItemListener implements PositionListener {

    final UHomePageFragment fragment;

    HomePageItemListener(UHomePageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPositionClick(int position) {
        ProductActionHelper helper = new ProductActionHelper(UHomePageFragment.mContext);
        helper.selectSpec(fragment.mPresenter.getProduct(position));
    }
}
