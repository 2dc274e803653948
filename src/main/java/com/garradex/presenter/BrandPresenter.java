/*
 * Builds a parent-brand → child-brand → product tree from the shared product list in
 * UBean.mProductData and drives the brand screen with it. loadBrands builds the tree, stores it in
 * the model and shows it. selectBrand shows one parent's child brands, and loadProducts then asks
 * the model for products under that parent and a child id.
 */
package com.garradex.presenter;

import com.garradex.bean.UBean;
import com.garradex.bean.UBrand;
import com.garradex.bean.UChild;
import com.garradex.bean.UProduct;
import com.garradex.model.UBrandModel;
import com.garradex.view.BrandModel;
import com.garradex.view.BrandView;

import java.util.ArrayList;
import java.util.List;

public class BrandPresenter {
    private BrandView view;
    private BrandModel model;

    /**
     * Set by selectBrand and read by loadProducts, so products are looked up under brand 0 until a
     * brand has been selected.
     */
    private int currentBrandId = 0;

    public BrandPresenter(BrandView view) {
        this.view = view;
        model = new UBrandModel();
    }

    /**
     * Groups products by parent brand id, then by brand id inside it, using linear searches that
     * keep first-seen order; the contains checks keep an existing group from being added twice.
     * Example: products (parent 1, brand 10), (1, 11), (1, 10) give one UBrand 1 holding child 10
     * with two products and child 11 with one.
     */
    private List<UBrand> buildBrands(List<UProduct.Product> products) {
        List<UBrand> brands = new ArrayList<>();

        for (UProduct.Product product: products) {
            UBrand b = null;
            for (UBrand brand: brands) {
                if (brand.getBrandId() == product.getParent_brand_id()) {
                    b = brand;
                    break;
                }
            }
            if (b == null) {
                b = new UBrand(product.getParent_brand_id()
                        , product.getParent_brand_name());
            }

            UChild c = null;
            for (UChild child: b.getChildList()) {
                if (child.getChildId() == product.getBrand_id()) {
                    c = child;
                    break;
                }
            }
            if (c == null) {
                c = new UChild(product.getBrand_id(), product.getBrandname());
            }

            c.addProduct(product);

            if (!b.getChildList().contains(c)) b.addChild(c);

            if (!brands.contains(b)) brands.add(b);
        }
        return brands;
    }

    public void loadBrands() {
        view.showLoading();

        List<UBrand> brands = buildBrands(UBean.mProductData);
        model.setBrandList(brands);
        view.showBrands(brands);
    }

    public void selectBrand(int id) {
        currentBrandId = id;
        view.showChildren(model.getChildListByBrandId(id));
    }

    public void loadProducts(int childId) {
        view.showProducts(model.getProductList(currentBrandId, childId));
    }
}
