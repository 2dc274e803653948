package com.garradex.view;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UHotBrand;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Storage contract for home data: setters for products, advertisements and hot brands, with
 * index-based product lookup and list getters used by HomePagePresenter.
 */
public interface HomePageModel {
    void setProductList(List<UProduct.Product> products);
    void setAdvertiseList(List<UAdvertise> advertises);
    void setHotBrandList(List<UHotBrand> hotBrands);

    List<UProduct.Product> getProductList();
    UProduct.Product getProduct(int index);
    List<UHotBrand> getHotBrandList();

}
