/*
 * Opens a SaveCartDialog, seeded with the row's current amount text, when the amount box is
 * tapped. The entered value comes back through an AmountInputListener, which carries this
 * listener, the row position and the sku so it can reach the adapter callback.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProduct.skuInfo;
import com.garradex.util.SaveCartDialog;

class AmountClickListener implements View.OnClickListener {
    final CartAdapter adapter;

    private final TextView amountView;
    private final int position;
    private final skuInfo skuInfo;

    AmountClickListener(final CartAdapter adapter, final TextView amountView, final int position, final skuInfo skuInfos) {
        this.adapter = adapter;
        this.amountView = amountView;
        this.position = position;
        this.skuInfo = skuInfos;
    }

    @Override
    public void onClick(final View view) {
        new SaveCartDialog(adapter.context, amountView.getText().toString()).show(new AmountInputListener(this, position, skuInfo));
    }
}
