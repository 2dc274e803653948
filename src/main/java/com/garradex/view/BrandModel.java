package com.garradex.view;

import com.garradex.bean.UBrand;
import com.garradex.bean.UChild;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Model contract for the brand tree: stores it, then looks up child brands by parent id and
 * products by parent and child id.
 */
public interface BrandModel {
    void setBrandList(List<UBrand> brands);
    List<UChild> getChildListByBrandId(int brandId);
    List<UProduct.Product> getProductList(int brandId, int childId);
}
