/*
 * Holds the market's product list by reference; getProduct indexes it directly, so the list must
 * be set and the position in range.
 */
package com.garradex.model;

import com.garradex.bean.UProduct;
import com.garradex.view.MarketModel;

import java.util.List;

public class UMarketModel implements MarketModel{
    private List<UProduct.Product>mProductList;

    @Override
    public List<UProduct.Product> getProductList() {
        return mProductList;
    }

    @Override
    public UProduct.Product getProduct(int position) {
        return mProductList.get(position);
    }

    @Override
    public void setProductList(List<UProduct.Product> productList) {
        this.mProductList=productList;
    }


}
