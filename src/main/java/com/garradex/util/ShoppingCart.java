/*
 * Single shopping cart whose lines live in static fields, reset by the private constructor, so
 * getInstance must be used. add, remove and setCount find a line by product id and change its
 * quantity. recalculateTotal then rebuilds every subtotal, and the total, from SKU sell price
 * times quantity. Positions passed to getProduct and getSku index the lines in insertion order.
 */
package com.garradex.util;

import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.skuInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//购物车
public class ShoppingCart {

    private static List<CartItem> items;  //购物车清单
    private static double total;

    private static ShoppingCart instance = null;

    private ShoppingCart() {
        super();
        items = new ArrayList<CartItem>();
        total = 0;
    }

    public static ShoppingCart getInstance() {
        if (instance == null) {
            instance = new ShoppingCart();
        }
        return instance;
    }

    private void recalculateTotal() {
        total = 0.0;
        for (CartItem item : items) {
            // Example: a sell price of 2.5 and a quantity of 3 give a subtotal of 7.5.
            item.subtotal = Double.valueOf(item.sku.getSellprice()) * item.quantity;
            total += item.subtotal;
        }
    }

    public Product getProduct(int position) {
        return items.get(position).product;
    }

    //删除
    public void remove(Product product) {
        for (CartItem item : items) {
            if (item.product.getId() == product.getId()) {
                item.quantity--;
                if (item.quantity == 0) {
                    // The break right after removal keeps the loop from advancing over the changed
                    // list, which would throw ConcurrentModificationException.
                    items.remove(item);
                }
                break;
            }
        }
        recalculateTotal();
    }

    //添加
    public void add(Product product, skuInfo sku) {
        boolean productExisted = false;
        for (CartItem item : items) {
            if (item.product.getId() == product.getId()) {
                // A repeat add replaces the line's SKU, so a product keeps one line whichever SKU
                // is chosen.
                item.sku = sku;
                item.quantity++;
                item.subtotal = Double.valueOf(item.sku.getSellprice()) * item.quantity;
                productExisted = true;
                break;
            }
        }
        if (!productExisted)
            items.add(new CartItem(this, product, sku));
        recalculateTotal();
    }

    //修改
    public void setCount(Product product, skuInfo sku, int count) {
        // add runs first so that a line exists; its quantity is then overwritten with count.
        add(product, sku);
        boolean productExisted = false;
        for (CartItem item : items) {
            if (item.product.getId() == product.getId()) {
                item.quantity = count;
                item.subtotal = Double.valueOf(item.sku.getSellprice()) * item.quantity;
                productExisted = true;
                break;
            }
        }
        if (!productExisted)
            items.add(new CartItem(this, product, sku));
        recalculateTotal();
    }

    //获取总条数
    public int getCount() {
        return items.size();
    }

    public int getQuantity(Product product) {
        // A product that is not in the cart reports 1.
        int count = 1;
        for (CartItem item : items) {
            if (item.product.getId() == product.getId()) {
                count = item.quantity;
                break;
            }
        }
        return count;
    }

    public skuInfo getSku(int position){
       return items.get(position).sku;
    }

    public double getTotalPrice() {
        // Rounds half up to two decimals; for example, 3.14159 becomes 3.14.
        return Double.valueOf("" + new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public void clear() {
        items.clear();
        total = 0;
    }

}
