/*
 * Receives the number confirmed in the amount dialog and passes it to onSkuAmountChanged, together
 * with the product at the stored position and the sku. The row's amount view is not updated here.
 */
package com.garradex.adapter;

import com.garradex.bean.UProduct.skuInfo;
import com.garradex.util.AmountCallback;

class AmountInputListener implements AmountCallback {
    final AmountClickListener parent;

    private final int position;
    private final skuInfo skuInfo;

    AmountInputListener(final AmountClickListener parent, final int position, final skuInfo skuInfos) {
        this.parent = parent;
        this.position = position;
        this.skuInfo = skuInfos;
    }

    @Override
    public void onValueChanged(final int value) {
        parent.adapter.callback.onSkuAmountChanged(parent.adapter.products.get(position), skuInfo, value);

    }
}
