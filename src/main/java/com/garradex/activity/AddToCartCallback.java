/*
 * Reacts to the outcome of a single-product order started from the product details screen: success
 * opens the order submission screen, and failure shows the given message in a short toast.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.presenter.CartOrderListener;

class AddToCartCallback implements CartOrderListener {

    final SkuSelectListener parent;

    AddToCartCallback(SkuSelectListener parent){
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(parent.activity.context, USubmitOrderActivity.class);

        parent.activity.startActivity(intent);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(parent.activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
