package com.garradex.view;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UHotBrand;
import com.garradex.bean.UProduct;

import java.util.List;

/**
 * Home screen contract: each of the three sections has a show method and a matching empty-state
 * method, which handleResponse chooses between.
 */
public interface HomePageView extends BaseView{
    void showProducts(List<UProduct.Product> products);
    void showNoProducts();

    void showNoAdvertise();
    void showAdvertises(List<UAdvertise> advertises);

    void showNoHotBrands();
    void showHotBrands(List<UHotBrand> hotBrands);
}
