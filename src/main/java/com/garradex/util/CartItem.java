/*
 * One cart line: a product, its chosen SKU and a quantity. A new line starts at quantity 1, with a
 * subtotal equal to the SKU's sell price.
 */
package com.garradex.util;

import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.skuInfo;

//一个订单项
class CartItem {

    public int quantity;      //数量
    public double subtotal;   //顶单价钱
    public Product product;   //产品
    public skuInfo sku;

    final ShoppingCart cart;

    public CartItem(ShoppingCart cart, Product product, skuInfo sku) {
        this.cart = cart;
        this.product = product;
        this.sku = sku;
        this.quantity = 1;
        this.subtotal = Double.valueOf(sku.getSellprice());
    }

}
