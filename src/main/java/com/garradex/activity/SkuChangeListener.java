/*
 * Shows the chosen spec on the product detail screen. The price text gets a yuan sign before the
 * sell price, and the attribute text gets a fixed label before the spec's attributes. The amount
 * is ignored.
 */
package com.garradex.activity;

import com.garradex.bean.UProduct.skuInfo;
import com.garradex.util.SpecSelectListener;

class SkuChangeListener implements SpecSelectListener {

    final UProductDetailsActivity activity;

    SkuChangeListener(UProductDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSpecSelected(skuInfo selectSku, int amount) {
        activity.priceText.setText("¥" + selectSku.getSellprice());
        activity.attributeText.setText("已选：" + selectSku.getAttr());
    }
}
