package com.garradex.view;

import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Product list screen contract: replaces or appends products together with their SKU info, and
 * shows a no-results state or a title.
 */
public interface ProductListView extends BaseView{
    void showProductList(List<UProduct.Product> products, List<UProduct.skuInfo> skuInfo);

    void appendProducts(List<UProduct.Product> products, List<UProduct.skuInfo> skuInfo);

    void showNoResults();

    void showTitle(String title);

}
