/*
 * Ignores the chosen sku and amount and asks the fragment's cart presenter, reached through the
 * item listener, to refresh the cart.
 */
package com.garradex.activity;

import com.garradex.bean.UProduct.skuInfo;
import com.garradex.util.SpecSelectListener;

class ShopCartSkuCallback implements SpecSelectListener {

    final ShopCartItemListener parent;

    ShopCartSkuCallback(ShopCartItemListener parent){
        this.parent = parent;
    }

    @Override
    public void onSpecSelected(skuInfo selectSku, int amount) {
        parent.fragment.cartPresenter.refreshCart();
    }
}
