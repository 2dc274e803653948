/*
 * Shows the order details produced by the last cart submission and sends the user's delivery
 * details back to the order endpoint as an update. loadOrderDetails reads UBean.mOrderDetailsData
 * and records orderId and dataList, so it has to run before showDataList or submitUpdate.
 * submitUpdate checks the form fields one at a time and then PUTs a Base64 payload.
 * OrderUpdateCallback hides the loading indicator and passes the reply to onUpdateResponse.
 */
package com.garradex.presenter;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UserLoginBean;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.storage.UserSession;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.Param;
import com.garradex.view.OrderInfoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderUpdatePresenter {

	/**
	 * Package-private so OrderUpdateCallback can reach the view.
	 */
	OrderInfoView view;
	private List<String> dataList;
	private String orderId;

	public OrderUpdatePresenter(OrderInfoView orderInfoView) {
		view = orderInfoView;
	}

	/**
	 * Accepts exactly eleven digits: a 1, then 3, 4, 5, 7 or 8. String.matches tests the whole
	 * string, so "13812345678" passes while "16812345678" and any twelve-digit value fail. Empty
	 * or null returns false.
	 */
	public static boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return false;
		} else {
			return phone.matches("[1][34578]\\d{9}");
		}
	}

	/**
	 * Only success equal to 1 counts; any other value shows a fixed error and ignores the server's
	 * message.
	 */
	final void onUpdateResponse(String response) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(response);
		if (apiResponse.getSuccess() == 1) {
			view.showEmpty();
		} else {
			view.showError("提交订单失败！！！");
		}
	}

	/**
	 * Reads the shared order details stored after a cart submission; orderId is kept for the
	 * update URL and dataList for showDataList.
	 */
	public void loadOrderDetails() {
		UOrderDetails.OrderHeader orderHeader = UBean.mOrderDetailsData.getOrderHeader();
		List<UOrderDetails.orderBody> orderBody = UBean.mOrderDetailsData.getOrderBody();
		dataList = UBean.mOrderDetailsData.getDataList();
		UOrderDetails.UserInfo userInfo = UBean.mOrderDetailsData.getUserInfo();
		view.showOrderInfo(orderHeader, orderBody, dataList, userInfo);
		orderId = orderHeader.getId() + "";
	}

	public void showDataList() {
		view.showLogistics(dataList);
	}

	/**
	 * Checks delivery time, contact, phone, phone format and address in that order, and stops at
	 * the first failure with its own message; remark may be empty. Only after all checks pass is
	 * loading shown and the request built.
	 */
	public void submitUpdate() {
		String delivery_time = view.getDeliveryTime();
		if (!"".equals(delivery_time) && !delivery_time.isEmpty()) {
			String contact = view.getContact();
			if ("".equals(contact) || contact.isEmpty()) {
				view.showError("收货人不能为空！！！");
			} else {
				String tel = view.getTel();
				if ("".equals(tel) || tel.isEmpty()) {
					view.showError("联系方式不能为空！！！");
				} else {
					if (!isValidPhone(tel)) {
						view.showError("联系方式有误！！！");
					} else {
						String address = view.getAddress();
						if (!"".equals(address) && !address.isEmpty()) {
							String remark = view.getRemark();
							view.showLoading();

							List<NameValuePair> args = new ArrayList<NameValuePair>();
							List<NameValuePair> posts = new ArrayList<NameValuePair>();
							ApiUrlBuilder urlBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword(),
									UserSession.getInstance().getAccount());
							UserLoginBean.Person userInfo = UserSession.getInstance().getPerson();

							args.add(new BasicNameValuePair("userType", userInfo.getType()));
							args.add(new BasicNameValuePair("uid", userInfo.getId()));
							// The body carries actionType submit and the delivery fields; uid is
							// sent both in the URL arguments and in the body.
							posts.add(new BasicNameValuePair("actionType", "submit"));
							posts.add(new BasicNameValuePair("deliveryTime", delivery_time));
							posts.add(new BasicNameValuePair("contact", contact));
							posts.add(new BasicNameValuePair("tel", tel));
							posts.add(new BasicNameValuePair("address", address));
							posts.add(new BasicNameValuePair("remark", remark));
							posts.add(new BasicNameValuePair("uid", userInfo.getId()));
							posts.add(new BasicNameValuePair("channelId", userInfo.getChannelId()));
							String payloadJson = urlBuilder.buildPayload(posts);
							List<Param> formParams = new ArrayList<Param>();

							// the body parameters are sent Base64-encoded as "payload"
							try {
								String postParam = Base64.encodeToString(payloadJson.getBytes("UTF-8"), Base64.DEFAULT);
								formParams.add(new Param("payload", postParam));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}

							// orderId from loadOrderDetails identifies which order the PUT
							// updates.
							String uri = urlBuilder.buildUpdateUrl("C_Order", orderId, args, posts);
							Log.w("Rest", ">>>>--updateOrder--url=" + uri);

							OkHttpUtils.put(uri, new OrderUpdateCallback(this), formParams);
						} else {
							view.showError("收货地址不能为空！！！");
						}
					}
				}
			}
		} else {
			view.showError("配送时间不能为空！！！");
		}
	}

}
