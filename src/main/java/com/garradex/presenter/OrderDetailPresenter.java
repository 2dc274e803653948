/*
 * Loads one order's details and cancels orders through the C_Order endpoint. loadOrderDetail shows
 * loading and sends a GET; OrderDetailCallback returns the body to handleOrderDetail, which shows
 * the header and body lines. cancelOrder sends a PUT only when the caller says cancelling is
 * allowed, and CancelOrderCallback reports the result to the view. Both requests identify the user
 * with id and type taken from UserSession.
 */
package com.garradex.presenter;

import android.util.Base64;

import com.garradex.http.ApiUrlBuilder;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UserLoginBean;
import com.garradex.storage.UserSession;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ApiResponse;
import com.garradex.util.Logger;
import com.garradex.util.Param;
import com.garradex.view.OrderDetailView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderDetailPresenter {
    OrderDetailView view;

    public OrderDetailPresenter(OrderDetailView view) {
        this.view = view;
    }

    /**
     * The order id is passed to buildGetUrl separately from the query fields, and is_sku is always
     * sent as 1.
     */
    private void requestOrderDetail(String orderId) {
        UserLoginBean.Person person = UserSession.getInstance().getPerson();
        ApiUrlBuilder apiUrlBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword()
                , UserSession.getInstance().getAccount());
        List<NameValuePair> queryp = new ArrayList<NameValuePair>();
        queryp.add(new BasicNameValuePair("uid", person.getId()));
        queryp.add(new BasicNameValuePair("userType", person.getType()));
        queryp.add(new BasicNameValuePair("is_sku", "1"));
        String urlGet = apiUrlBuilder.buildGetUrl("C_Order"
                , orderId, queryp);
        Logger.debug("Rest", ">>>>--OrderDetail url=" + urlGet);
        OkHttpUtils.get(urlGet, new OrderDetailCallback(this));
    }

    /**
     * Follows the same success-flag, callInfo and Gson steps as the other presenters, but shows
     * one fixed failure message for empty data and for parse errors, not the exception text.
     */
    final void handleOrderDetail(String response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);
        if (apiResponse.getSuccess() != 1) {
            view.showError(apiResponse.getErrorMsg());
            return;
        }
        String callInfo = apiResponse.getCallInfo();
        if ("".equals(callInfo)) {
            view.showError("加载订单详情失败！！！");
            return;
        }
        Gson gson = new Gson();
        UOrderDetails orderDetails = null;
        try {
            orderDetails = gson.fromJson(callInfo, UOrderDetails.class);
        } catch (Exception e) {
            view.showError("加载订单详情失败！！！");
            return;
        }
        view.showOrderDetails(orderDetails.getOrderHeader(), orderDetails.getOrderBody());
    }

    /**
     * The body fields (action, uid, channel) go to buildEncodedUrl and are also sent
     * Base64-encoded as the "payload" form field, while user type and uid go in the query. No
     * loading indicator is shown for this request.
     */
    private void requestCancel(String orderId) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        List<NameValuePair> queryp = new ArrayList<NameValuePair>();
        ApiUrlBuilder apiUrlBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword()
                , UserSession.getInstance().getAccount());

        UserLoginBean.Person person = UserSession.getInstance().getPerson();
        queryp.add(new BasicNameValuePair("userType", person.getType()));
        queryp.add(new BasicNameValuePair("uid", person.getId()));
        nvps.add(new BasicNameValuePair("actionType", "cancel"));
        nvps.add(new BasicNameValuePair("uid", person.getId()));
        nvps.add(new BasicNameValuePair("channelId", person.getChannelId()));

        String payload = apiUrlBuilder.toQueryString(nvps);
        List<Param> formParams = new ArrayList<Param>();
        try {
            formParams.add(new Param("payload",
                    Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
            Logger.debug("Login", ">>>>--cancelOrder--payload="
                    + Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String urlGet = apiUrlBuilder.buildEncodedUrl("C_Order", orderId, queryp, nvps);
        Logger.debug("Login", ">>>>--cancelOrder--url=" + urlGet);
        OkHttpUtils.put(urlGet, new CancelOrderCallback(this), formParams);

    }

    /*****************View接口***************************************************/
    public void loadOrderDetail(String orderId) {
        view.showLoading();
        requestOrderDetail(orderId);
    }

    /**
     * enable is decided by the caller; when it is false no request is made and only a message is
     * shown.
     */
    public void cancelOrder(String orderId, boolean enable) {

        if (enable) {
            requestCancel(orderId);
        } else {
            view.showError("该订单不能取消！！！");
        }
    }
}
