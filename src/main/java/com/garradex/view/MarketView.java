package com.garradex.view;

import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Market screen contract: shows a product list or an empty state.
 */
public interface MarketView extends BaseView{
    void showProducts(List<UProduct.Product> products);
    void showNoProducts();
}
