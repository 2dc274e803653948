/*
 * Holds the brand tree passed to setBrandList and looks up child categories and products in it by
 * brand id and child id. setBrandList must be called before either lookup.
 */
package com.garradex.model;

import com.garradex.bean.UBrand;
import com.garradex.bean.UChild;
import com.garradex.bean.UProduct;
import com.garradex.view.BrandModel;

import java.util.ArrayList;
import java.util.List;

public class UBrandModel implements BrandModel{
    private List<UBrand>mBrandList;

    public List<UBrand> getBrandList() {
        return mBrandList;
    }

    @Override
    public List<UChild> getChildListByBrandId(int brandId) {
        // Returns the first matching brand's own child list, not a copy, so changes to it affect
        // the stored tree. If no brand matches, it returns a new empty list.
        List<UChild>childList=new ArrayList<>();
        for (int i = 0; i <mBrandList.size(); i++) {
            if (mBrandList.get(i).getBrandId()==brandId){
                childList=mBrandList.get(i).getChildList();
                return childList;
            }
        }
        return childList;
    }

    @Override
    public void setBrandList(List<UBrand> brandList) {
        this.mBrandList=brandList;
    }

    @Override
    public List<UProduct.Product> getProductList(int brandId, int childId) {
        // Returns null rather than an empty list when no brand/child pair matches. The break
        // leaves only the inner loop, so later brands with the same id are still scanned and a
        // later match replaces an earlier one.
        List<UProduct.Product>productList=null;
        for (UBrand brand : mBrandList) {
            if (brand.getBrandId()==brandId){
                for (UChild child : brand.getChildList()) {
                    if (child.getChildId()==childId){
                        productList=child.getProductList();
                        break;
                    }
                }
            }
        }
        return productList;
    }
}
