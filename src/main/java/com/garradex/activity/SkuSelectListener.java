/*
 * Turns a spec chosen on the product details screen into a single-product order. It submits the
 * product, spec and amount through a new order presenter, whose result goes to a cart callback
 * holding this listener.
 */
package com.garradex.activity;

import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.skuInfo;
import com.garradex.presenter.CartOrderPresenter;
import com.garradex.util.SpecSelectListener;

class SkuSelectListener implements SpecSelectListener {

    final UProductDetailsActivity activity;

    private final Product product;

    SkuSelectListener(UProductDetailsActivity activity, Product product){
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onSpecSelected(skuInfo selectSku, int amount) {

        new CartOrderPresenter(new AddToCartCallback(this)).submitSingleProduct(product, selectSku, amount);
    }
}
