package com.garradex.activity;

import android.util.Log;

import com.garradex.adapter.CartCallback;
import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.skuInfo;
import com.garradex.util.ProductActionHelper;

class ShopCartItemListener implements CartCallback {

    final UShopCartFragment fragment;

    ShopCartItemListener(UShopCartFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProductReduced(Product data) {
        // Every callback except a spec click goes straight to the fragment's cart presenter.
        fragment.cartPresenter.removeProduct(data);
    }

    @Override
    public void onSkuChanged(Product product, skuInfo selectInfo) {
        fragment.cartPresenter.addProductSku(product, selectInfo);
    }

    @Override
    public void onSkuAmountChanged(Product product, skuInfo selectInfo, int amount) {
        Log.w("TAG", "amount>>>>>>" + amount);
        Log.w("TAG", "getName>>>>>>" + product.getName());
        Log.w("TAG", "getAttr>>>>>>" + selectInfo.getAttr());
        // The amount is passed on as received, after being logged together with the product and
        // attribute.
        fragment.cartPresenter.addProductSkuCount(product, selectInfo, amount);
    }

    @Override
    public void onSpecClicked(Product product) {
        // A spec click opens spec selection, and once a spec is picked the callback reloads the whole
        // cart.
        ProductActionHelper helper = new ProductActionHelper(fragment.context, new ShopCartSkuCallback(this));
        helper.selectSpec(product);
    }
}
