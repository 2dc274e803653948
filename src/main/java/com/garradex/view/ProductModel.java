package com.garradex.view;

import com.garradex.bean.UProduct;

/**
 * Holds a single product through a setter and getter.
 */
public interface ProductModel {
    void setProduct(UProduct.Product product);

    UProduct.Product getProduct();
}
