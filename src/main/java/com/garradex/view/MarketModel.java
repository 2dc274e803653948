package com.garradex.view;

import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Storage contract for market products: a list setter, a list getter and lookup by position.
 */
public interface MarketModel {
    void setProductList(List<UProduct.Product> products);

    List<UProduct.Product> getProductList();
    UProduct.Product getProduct(int position);
}
