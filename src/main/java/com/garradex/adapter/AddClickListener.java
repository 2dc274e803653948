/*
 * Handles the plus button of a cart row. It reloads that product's quantity from the cart, shows
 * that quantity plus one in the row's amount view, and reports the product and sku through
 * onSkuChanged. For example, a quantity of 3 shows "4". The cart itself is not written here.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProduct.skuInfo;

class AddClickListener implements View.OnClickListener {
    final CartAdapter adapter;

    private final int position;
    private final TextView amountView;
    private final skuInfo skuInfo;

    AddClickListener(final CartAdapter adapter, final int position, final TextView amountView, final skuInfo skuInfos) {
        this.adapter = adapter;
        this.position = position;
        this.amountView = amountView;
        this.skuInfo = skuInfos;
    }

    @Override
    public void onClick(final View view) {
        adapter.amount = adapter.cartManager.getQuantity(adapter.products.get(position));
        adapter.amount += 1;
        amountView.setText(adapter.amount + "");
        adapter.callback.onSkuChanged(adapter.products.get(position), skuInfo);
    }
}
