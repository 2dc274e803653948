package com.garradex.view;

import com.garradex.bean.UProduct;

import java.util.List;

public interface ProductDetailView extends BaseView{
    void showImages(List<String> images);
    void showProduct(UProduct.Product product);
    void showPrice(UProduct.Product product);
    void showStock(UProduct.Product product);
    void showDescription(UProduct.Product product);

    void showTags(List<String> tags);
    void showSkuInfo(UProduct.skuInfo skuInfo);
}
