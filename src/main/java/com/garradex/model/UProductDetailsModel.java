/*
 * Holds one product for the details screen and returns its scroller and detail image lists.
 */
package com.garradex.model;

import com.garradex.bean.UProduct;
import com.garradex.view.ProductModel;

import java.util.List;

public class UProductDetailsModel implements ProductModel{
    private UProduct.Product product;

    @Override
    public UProduct.Product getProduct() {
        return product;
    }

    /**
     * Both image getters read through product, so setProduct must be called first.
     */
    public List<String> getIconImages() {
        return product.getScroller_imgs();
    }

    public List<String> getDetailsImages() {
        return product.getDetail_imgs();
    }

    @Override
    public void setProduct(UProduct.Product product) {
        this.product=product;
    }
}
