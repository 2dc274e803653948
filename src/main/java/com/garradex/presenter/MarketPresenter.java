/*
 * Loads the market product list from the C_ProductList endpoint and keeps it in a UMarketModel.
 * loadProducts shows loading and sends an unfiltered GET; MarketCallback returns the body to
 * handleResponse, which shows the products or an empty state. getProduct and getProductList read
 * the model, so they refer to the last non-empty list received.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.http.ApiUrlBuilder;
import com.garradex.bean.UProduct;
import com.garradex.bean.UserLoginBean;
import com.garradex.storage.UserSession;
import com.garradex.model.UMarketModel;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ApiResponse;
import com.garradex.view.MarketModel;
import com.garradex.view.MarketView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarketPresenter {

    MarketView view;
    private MarketModel model;

    public MarketPresenter(MarketView marketFragment) {
        this.view = marketFragment;
        this.model = new UMarketModel();
    }

    /**
     * Unlike the home page, an empty callInfo counts as "no products" and not as an error. A
     * server failure or a Gson parse failure shows an error.
     */
    void handleResponse(String response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);
        if (apiResponse.getSuccess() != 1) {
            view.showError(apiResponse.getErrorMsg());
            return;
        }
        String callInfo = apiResponse.getCallInfo();
        if ("".equals(callInfo)) {
            view.showNoProducts();
            return;
        }
        Gson gson = new Gson();
        UProduct uProduct = null;
        try {
            uProduct = gson.fromJson(callInfo, UProduct.class);
        } catch (Exception e) {
            view.showError(e.getMessage());
            return;
        }
        List<UProduct.Product> productLists = uProduct.getProductLists();
        // The model is updated only for a non-empty list, so after an empty reply it keeps the
        // previous products while the view shows the empty state.
        if (productLists != null && productLists.size() > 0) {
            model.setProductList(productLists);
            view.showProducts(productLists);
        } else {
            view.showNoProducts();
        }
    }

    private void requestProducts(String brandId,String childId) {
        UserLoginBean.Person person = UserSession.getInstance().getPerson();
        ApiUrlBuilder apiUrlBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword()
                , UserSession.getInstance().getAccount());
        // Query fields come from the session user; the "l" value is sent as given.
        List<NameValuePair> queryp = new ArrayList<NameValuePair>();
        queryp.add(new BasicNameValuePair("enterpriseId", person.getEnterpriseId()));
        queryp.add(new BasicNameValuePair("channelId", person.getChannelId()));
        queryp.add(new BasicNameValuePair("uid", person.getId()));
        queryp.add(new BasicNameValuePair("l", "99999"));
        // The brand filter is added only when both ids are non-empty. loadProducts passes two
        // empty strings, so its request is unfiltered.
        if(!"".equals(brandId)&&!"".equals(childId)){
            queryp.add(new BasicNameValuePair("brandId", brandId));
            queryp.add(new BasicNameValuePair("name", childId));
        }
        queryp.add(new BasicNameValuePair("userType", person.getType()));
        String urlGet = apiUrlBuilder.buildGetUrl("C_ProductList"
                , "", queryp);
        Log.w("Rest", "C_ProductList>>>url>>>" + urlGet);
        OkHttpUtils.get(urlGet, new MarketCallback(this));
    }


    /*****************View接口***************************************************/
    public UProduct.Product getProduct(int position) {
        return model.getProduct(position);
    }

    public void loadProducts() {
        view.showLoading();
        requestProducts("","");
    }

    public List<UProduct.Product> getProductList(){
        return model.getProductList();
    }
}
