/*
 * Submit handler for the price popup: it reads the minimum-price and price fields of
 * BProductDetailActivity, sends them with the stored sku id through updateProductSku, then
 * dismisses the popup.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;

class ProductSubmitListener implements View.OnClickListener {
    final BProductDetailActivity activity;
    private final String skuId;
    private final PopupWindow popupWindow;

    ProductSubmitListener(BProductDetailActivity activity, String skuId, PopupWindow popupWindow) {
        this.activity = activity;
        this.skuId = skuId;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The second argument is always an empty string; the fields are read at click time, not
        // when the listener is built.
        this.activity.updateProductSku(this.skuId, "", this.activity.etMinPrice.getText().toString(), this.activity.etPrice.getText().toString());
        this.popupWindow.dismiss();

    }
}
