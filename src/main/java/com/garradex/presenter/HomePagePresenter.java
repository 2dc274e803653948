/*
 * Loads the home page from the C_Home endpoint and keeps its data in a UHomePageModel. loadHome
 * shows loading and sends a GET built from the session user's enterprise, channel and user type;
 * HomeCallback returns the body to handleResponse, which fills the products, advertisements and
 * hot brands sections. selectGrid narrows the shown products to one hot brand. Position-based
 * getters read the model, so they refer to whichever product list was shown last, filtered or not.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.http.ApiUrlBuilder;
import com.garradex.bean.UAdvertise;
import com.garradex.bean.UHotBrand;
import com.garradex.bean.UProduct;
import com.garradex.bean.UserLoginBean;
import com.garradex.storage.UserSession;
import com.garradex.model.UHomePageModel;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ApiResponse;
import com.garradex.view.HomePageModel;
import com.garradex.view.HomePageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomePagePresenter {

    HomePageView view;
    private HomePageModel model;
    // the full product list of the last load; selectGrid filters from it
    private List<UProduct.Product> allProducts;

    public HomePagePresenter(HomePageView view) {
        this.view=view;
        this.model = new UHomePageModel();
    }

    /**
     * Stops on a success flag other than 1, an empty callInfo or a Gson parse failure. After that
     * the three sections are handled independently: products and hot brands are shown when
     * non-null, even if empty, while advertisements need at least one entry. A null product list
     * leaves allProducts and the model list unchanged.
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
            view.showError("CallInfo没有数据");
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
        //产品列表
        List<UProduct.Product> productLists= uProduct.getProductLists();
        if(productLists!=null) {
            view.showProducts(productLists);
            model.setProductList(productLists);
            allProducts = productLists;
        }else{
            view.showNoProducts();
        }
        //广告图片
        List<UAdvertise> advertiseList= uProduct.getAdvertiseList();
        if(advertiseList!=null && advertiseList.size()>0) {
            view.showAdvertises(advertiseList);
            model.setAdvertiseList(advertiseList);
        }else{
            view.showNoAdvertise();
        }
        //热销品牌列表
        List<UHotBrand> hotBrandList= uProduct.getHotbrandList();
        if(hotBrandList!=null) {
            view.showHotBrands(hotBrandList);
            model.setHotBrandList(hotBrandList);
        }else{
            view.showNoHotBrands();
        }
    }

    /**
     * Sends the request asynchronously; the result arrives only through HomeCallback.
     */
    private void requestHome() {
        UserLoginBean.Person person = UserSession.getInstance().getPerson();
        ApiUrlBuilder apiUrlBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword()
                , UserSession.getInstance().getAccount());
        List<NameValuePair> queryp = new ArrayList<NameValuePair>();
        queryp.add(new BasicNameValuePair("enterpriseId",person.getEnterpriseId()));
        queryp.add(new BasicNameValuePair("channelId",person.getChannelId()));
        queryp.add(new BasicNameValuePair("userType", person.getType()));
        String urlGet = apiUrlBuilder.buildGetUrl("C_Home"
                , "",queryp);
        Log.w("Rest", "C_Home>>>url>>>" + urlGet);
        OkHttpUtils.get(urlGet, new HomeCallback(this));
    }

    /**
     * Returns 0 when the model has no hot-brand list. Otherwise index must be a valid position in
     * that list.
     */
    public int getHotBrandId(int index) {
        return model.getHotBrandList() == null
                ? 0 : model.getHotBrandList().get(index).getId();
    }


    /**
     * Shows only the home products of the tapped hot brand (by brand or parent brand); the next
     * loadHome() shows all again.
     */
    public void selectGrid(int position) {
        // Needs a prior successful load so that allProducts is set. The filtered list replaces the
        // model's list, so getProductId and getProduct then index into it.
        int brandId = getHotBrandId(position);
        List<UProduct.Product> list = new ArrayList<UProduct.Product>();
        for (UProduct.Product product : allProducts) {
            // A product matches on its own brand id or its parent brand's id. For example, hot
            // brand 7 keeps a product with brand_id 7 and one with parent_brand_id 7.
            if (product.getBrand_id() == brandId || product.getParent_brand_id() == brandId) {
                list.add(product);
            }
        }
        model.setProductList(list);
        view.showProducts(list);
    }

    /*****************View接口***************************************************/
    public void loadHome() {
        view.showLoading();
        requestHome();
    }
    /**
     * Returns 0 when the model has no product list.
     */
    public int getProductId(int position) {
        return model.getProductList() == null
                ? 0 : model.getProductList().get(position).getId();
    }

    public List<UProduct.Product> getProductList(){
        return model.getProductList();
    }

    public UProduct.Product getProduct(int position) {
        return model.getProduct(position);
    }

}
