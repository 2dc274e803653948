/*
 * Lists the cart-row events the adapter reports: minus, plus, a typed amount, and a tap on the
 * attribute area.
 */
package com.garradex.adapter;

import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.skuInfo;

public interface CartCallback {
    void onProductReduced(final Product product);

    void onSkuChanged(Product product, skuInfo info);

    void onSkuAmountChanged(Product product, skuInfo info, int value);

    void onSpecClicked(Product product);
}
