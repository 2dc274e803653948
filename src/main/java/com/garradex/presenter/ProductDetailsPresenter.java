/*
 * Fetches one product's details for the current user's enterprise and channel and feeds them to a
 * product detail view. loadProduct shows loading and issues the GET. ProductDetailsCallback hides
 * loading and calls onProductDetailsResponse, which stores the parsed product in the model. The
 * dialog methods then read that stored product, so they depend on an earlier successful load.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.skuInfo;
import com.garradex.bean.UserLoginBean;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.model.UProductDetailsModel;
import com.garradex.storage.UserSession;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.ProductDetailView;
import com.garradex.view.ProductModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProductDetailsPresenter {

    /**
     * Package-private so ProductDetailsCallback can reach the view.
     */
    ProductDetailView view;
    private ProductModel model;

    public ProductDetailsPresenter(ProductDetailView view) {
        this.view = view;
        model = new UProductDetailsModel();
    }

    /**
     * productId goes into the resource path, and the enterprise, channel and user type go in as
     * query arguments.
     */
    private void requestProductDetails(String productId) {
        UserLoginBean.Person user = UserSession.getInstance().getPerson();
        ApiUrlBuilder urlBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword(),
                UserSession.getInstance().getAccount());
        List<NameValuePair> arguments = new ArrayList<NameValuePair>();
        arguments.add(new BasicNameValuePair("enterpriseId", user.getEnterpriseId()));
        arguments.add(new BasicNameValuePair("channelId", user.getChannelId()));
        arguments.add(new BasicNameValuePair("userType", user.getType()));
        String uri = urlBuilder.buildUrl("C_Product", productId, arguments);
        Log.w("Rest", "C_Product>>>url>>>" + uri);

        OkHttpUtils.get(uri, new ProductDetailsCallback(this));
    }

    /**
     * A server failure shows the server's message; an empty callInfo or an unparseable body shows
     * the fixed failure text. Gson errors are caught, so bean stays null and falls into that
     * failure branch.
     */
    final void onProductDetailsResponse(String response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);
        if (apiResponse.getSuccess() != 1) {
            view.showError(apiResponse.getErrorMsg());
        } else {
            String callInfo = apiResponse.getCallInfo();
            if ("".equals(callInfo)) {
                view.showError("获取产品详情失败");
                return;
            }
            Gson gson = new Gson();
            Product bean = null;
            try {
                bean = gson.fromJson(callInfo, Product.class);
            } catch (Exception e) {

            }
            if (bean == null) {
                view.showError("获取产品详情失败");
            } else {
                // Stored before the view calls so that selectSpec, addToCart and buyNow see this
                // product.
                model.setProduct(bean);
                view.showProduct(bean);
                // The first sku is preselected; a product with an empty sku list passes null to
                // showSkuInfo.
                skuInfo skuInfo = null;
                if (bean.getSku_info().size() > 0) {
                    skuInfo = bean.getSku_info().get(0);
                }
                view.showSkuInfo(skuInfo);
                view.showImages(bean.getScroller_imgs());
                view.showDetailImages(bean.getDetail_imgs());
            }
        }
    }

    /**
     * All three dialog methods pass the same stored product and differ only in which dialog the
     * view opens.
     */
    public void selectSpec() {
        view.showSpecDialog(model.getProduct());
    }

    public void loadProduct(final String productId) {
        view.showLoading();
        requestProductDetails(productId);
    }

    public void addToCart() {
        view.showAddToCartSpecDialog(model.getProduct());
    }

    public void buyNow() {
        view.showBuyNowSpecDialog(model.getProduct());
    }
}
