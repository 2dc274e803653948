package com.garradex.view;

import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Product detail screen contract: shows images, product data, detail images and SKU info, and
 * opens the add-to-cart, buy-now or spec dialogs for a product.
 */
public interface ProductDetailView extends BaseView{
    void showImages(List<String> images);
    void showProduct(UProduct.Product product);
    void showAddToCartSpecDialog(UProduct.Product product);
    void showBuyNowSpecDialog(UProduct.Product product);
    void showSpecDialog(UProduct.Product product);

    void showDetailImages(List<String> images);
    void showSkuInfo(UProduct.skuInfo skuInfo);
}
