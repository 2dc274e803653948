package com.garradex.view;

import com.garradex.bean.UBrand;
import com.garradex.bean.UChild;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Brand screen contract: shows parent brands, one parent's child brands and one child brand's
 * products.
 */
public interface BrandView extends BaseView{
    void showBrands(List<UBrand> brands);
    void showChildren(List<UChild> children);
    void showProducts(List<UProduct.Product> products);
}
