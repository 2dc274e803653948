/*
 * Loads the user's orders in pages from the order list endpoint and shows them, either replacing
 * the list or appending to it. refreshOrders and loadMoreOrders set the loadMore flag and request
 * a page. OrderListCallback returns the reply to onOrderListResponse, which reads that flag to
 * choose between replacing the model's list and adding to it. filterOrders searches only the
 * orders already held in the model.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.bean.BOrderBean;
import com.garradex.bean.UserLoginBean;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.model.UOrderModel;
import com.garradex.storage.UserSession;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.OrderListModel;
import com.garradex.view.OrderListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderListPresenter {

	/**
	 * Package-private so OrderListCallback can reach the view.
	 */
	OrderListView view;
	private OrderListModel model;
	// true while a further page is appended to the loaded orders
	private boolean loadMore = false;

	public OrderListPresenter(OrderListView orderView) {
		view = orderView;
		model = new UOrderModel();
	}

	/**
	 * Sends a GET with the user id, channel, type and paging values; the reply arrives in
	 * onOrderListResponse.
	 */
	private void requestOrderList(int limit, int offset) {
		UserLoginBean.Person user = UserSession.getInstance().getPerson();
		ApiUrlBuilder urlBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword(),
				UserSession.getInstance().getAccount());
		List<NameValuePair> arguments = new ArrayList<NameValuePair>();
		arguments.add(new BasicNameValuePair("uid", user.getId()));
		arguments.add(new BasicNameValuePair("channelId", user.getChannelId()));
		arguments.add(new BasicNameValuePair("userType", user.getType()));
		arguments.add(new BasicNameValuePair("l", limit + ""));
		arguments.add(new BasicNameValuePair("o", offset + ""));
		String uri = urlBuilder.buildUrl("C_OrderList", "", arguments);
		Log.w("Rest", "C_OrderList>>>url>>>" + uri);

		OkHttpUtils.get(uri, new OrderListCallback(this));
	}

	/**
	 * A failed response or a Gson error shows an error. An empty callInfo or an empty list means
	 * no orders on a refresh and no further orders on a load-more.
	 */
	final void onOrderListResponse(String response) {
		BOrderBean.CallInfoOrder bean = null;
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(response);
		if (apiResponse.getSuccess() != 1) {
			view.showError(apiResponse.getErrorMsg());
		} else {
			String callInfo = apiResponse.getCallInfo();
			if ("".equals(callInfo)) {
				if (!loadMore) {
					view.showEmptyOrders();
				} else {
					view.showMessage("没有更多订单信息了");
				}
				return;
			}
			Gson gson = new Gson();
			try {
				bean = gson.fromJson(callInfo, BOrderBean.CallInfoOrder.class);
			} catch (Exception e) {
				view.showError(e.getMessage());
				return;
			}

			List<BOrderBean.order> orders = bean.getLists();

			// On refresh the model's list is replaced; on load-more each order is appended and the
			// whole accumulated list is shown again.
			if (!loadMore) {
				if (orders != null && orders.size() > 0) {
					model.setOrderList(orders);
					view.showOrders(model.getOrderList());
				} else {
					view.showEmptyOrders();
				}
			} else {
				if (orders != null && orders.size() > 0) {
					for (int i = 0; i < orders.size(); i++) {
						model.addOrder(orders.get(i));
					}
					view.showOrders(model.getOrderList());
				} else {
					view.showMessage("没有更多订单信息了");
				}
			}
		}
	}

	/**
	 * Offset 0 with loadMore false makes the response replace the current list.
	 */
	public void refreshOrders(int limit) {
		loadMore = false;
		view.showLoading();
		requestOrderList(limit, 0);
	}

	/**
	 * loadMore is set before the request so the response appends rather than replaces.
	 */
	public void loadMoreOrders(int limit, int offset) {
		loadMore = true;
		view.showLoading();
		requestOrderList(limit, offset);
	}

	/**
	 * Keeps orders whose order code, contact or phone contains key as a substring; continue adds
	 * each order at most once. For key "138", an order with tel "13800000000" matches. An empty
	 * key restores the full model list.
	 */
	public void filterOrders(String key) {
		List<BOrderBean.order> filterOrder = new ArrayList<BOrderBean.order>();
		// the key is matched literally, not as a regular expression
		Pattern pattern = Pattern.compile(Pattern.quote(key));
		if (key.length() != 0) {
			for (BOrderBean.order order : model.getOrderList()) {
				if (pattern.matcher(order.getOrdercode()).find()) {
					filterOrder.add(order);
					continue;
				}
				if (pattern.matcher(order.getContact()).find()) {
					filterOrder.add(order);
					continue;
				}
				if (pattern.matcher(order.getTel()).find()) {
					filterOrder.add(order);
					continue;
				}
			}
		}
		if (key.isEmpty()) {
			filterOrder = model.getOrderList();
		}
		// No match, or an empty model list, shows a not-found message instead of changing the
		// shown orders.
		if (filterOrder != null && filterOrder.size() != 0) {
			view.showOrders(filterOrder);
		} else {
			view.showMessage("未搜索到" + key + "订单记录");
		}
	}

}
