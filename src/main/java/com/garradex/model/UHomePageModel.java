/*
 * Holds the home page's product, advertisement and hot-brand lists, each stored by reference
 * exactly as passed to its setter and returned unchanged.
 */
package com.garradex.model;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UHotBrand;
import com.garradex.bean.UProduct;
import com.garradex.view.HomePageModel;

import java.util.List;

public class UHomePageModel implements HomePageModel{
    private List<UProduct.Product>mProductList;
    private List<UAdvertise>mAdvertiseList;
    private List<UHotBrand>mHotBrandList;

    public List<UAdvertise> getAdvertiseList() {
        return mAdvertiseList;
    }

    @Override
    public void setAdvertiseList(List<UAdvertise> advertiseList) {
        this.mAdvertiseList = advertiseList;
    }

    @Override
    public List<UProduct.Product> getProductList() {
        return mProductList;
    }

    @Override
    public UProduct.Product getProduct(int position) {
        // Indexes the stored list directly, so it throws if setProductList was never called or the
        // position is out of range.
        return mProductList.get(position);
    }

    @Override
    public void setProductList(List<UProduct.Product> productList) {
        this.mProductList=productList;
    }

    @Override
    public List<UHotBrand> getHotBrandList() {
        return mHotBrandList;
    }

    @Override
    public void setHotBrandList(List<UHotBrand> hotBrandList) {
        this.mHotBrandList=hotBrandList;
    }
}
