/*
 * Builds orders from the shared shopping cart, posts them to the order endpoint and reports the
 * outcome to either a product list view or a listener. The cart-editing methods change the
 * singleton cart and redraw it through the view. submitCart and submitSingleProduct turn items
 * into the order string, and submitOrder encodes that string and posts it. CartOrderCallback
 * receives the HTTP result and calls onSubmitResponse, which stores the parsed order details in
 * UBean.mOrderDetailsData for later screens.
 */
package com.garradex.presenter;

import android.util.Base64;
import android.util.Log;

import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.skuInfo;
import com.garradex.bean.UserLoginBean;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.storage.UserSession;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.Param;
import com.garradex.util.ShoppingCart;
import com.garradex.view.ProductListView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CartOrderPresenter {

	/**
	 * Package-private so CartOrderCallback can read these fields; each constructor sets only one
	 * of orderView and listener, and every outcome report checks the view first.
	 */
	ProductListView orderView;
	CartOrderListener listener;
	private ShoppingCart cartManager;

	public CartOrderPresenter(ProductListView orderView) {
		this.cartManager = ShoppingCart.getInstance();
		this.orderView = orderView;
	}

	public CartOrderPresenter(CartOrderListener listener) {
		this.cartManager = ShoppingCart.getInstance();
		this.listener = listener;
	}

	// orderList entries are "productId;quantity;channelId;enterpriseId;skuId", separated by commas
	private void submitOrder(String orderList) {

		// args carry the user type and id for the URL; posts carry the order list that becomes the
		// body.
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		List<NameValuePair> posts = new ArrayList<NameValuePair>();
		ApiUrlBuilder urlBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword(),
				UserSession.getInstance().getAccount());
		UserLoginBean.Person userInfo = UserSession.getInstance().getPerson();

		args.add(new BasicNameValuePair("userType", userInfo.getType()));
		args.add(new BasicNameValuePair("uid", userInfo.getId()));

		posts.add(new BasicNameValuePair("orderList", orderList));

		// The payload is built from the posts list alone, while buildPostUrl receives both
		// lists.
		String payloadJson = urlBuilder.buildPayload(posts);
		List<Param> formParams = new ArrayList<Param>();

		// the body parameters are sent Base64-encoded as "payload"
		try {
			// If UTF-8 encoding throws, the exception is only printed and the request is still
			// sent with no payload parameter.
			String postParam = Base64.encodeToString(payloadJson.getBytes("UTF-8"), Base64.DEFAULT);
			formParams.add(new Param("payload", postParam));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String uri = urlBuilder.buildPostUrl("C_Order", "", args, posts);
		Log.w("Rest", "C_Order>>>post>>>url>>>" + uri);

		// The callback holds this presenter, so the reply comes back through onSubmitResponse.
		OkHttpUtils.post(uri, new CartOrderCallback(this), formParams);
	}

	/**
	 * Reports the server's error message when success is not 1. On success with a non-empty
	 * callInfo it parses the order details and signals the view through showEmpty or the listener
	 * through onSuccess. An empty callInfo on success signals neither.
	 */
	final void onSubmitResponse(String response) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parse(response);
		if (apiResponse.getSuccess() != 1) {
			if (orderView != null) {
				orderView.showError(apiResponse.getErrorMsg());
			} else if (listener != null) {
				listener.onFailure(apiResponse.getErrorMsg());
			}
		} else {
			String callInfo = apiResponse.getCallInfo();
			if (!"".equals(callInfo)) {
				Gson gson = new Gson();
				UOrderDetails bean = null;
				try {
					// A parse failure is caught and leaves bean null, which is still stored and
					// still reported as success.
					bean = gson.fromJson(callInfo, UOrderDetails.class);
				} catch (Exception e) {

				}
				// Shared static slot that OrderUpdatePresenter.loadOrderDetails reads later.
				UBean.mOrderDetailsData = bean;
				if (orderView != null) {
					orderView.showEmpty();
				} else if (listener != null) {
					listener.onSuccess();
				}
			}
		}
	}

	/**
	 * Redraws the cart as two parallel lists indexed alike, product i paired with sku i, and uses
	 * the total price as the title; an empty cart shows the no-results state. orderView is called
	 * without a null check, so this needs the view constructor.
	 */
	public void showCart() {
		int num = cartManager.getCount();
		if (num != 0) {
			List<Product> shopList = new ArrayList<Product>();
			List<skuInfo> skuList = new ArrayList<skuInfo>();
			for (int i = 0; i < cartManager.getCount(); i++) {
				shopList.add(cartManager.getProduct(i));
				skuList.add(cartManager.getSku(i));
			}
			orderView.showProductList(shopList, skuList);
			orderView.showTitle(cartManager.getTotalPrice() + "");
			return;
		}
		orderView.showNoResults();
	}

	/**
	 * Each edit changes the shared cart and then redraws through showCheckout.
	 */
	public void removeProduct(Product product) {
		cartManager.remove(product);
		showCheckout();
	}

	public void addProductSku(Product product, skuInfo sku) {
		cartManager.add(product, sku);
		showCheckout();
	}

	public void addProductSkuCount(Product product, skuInfo sku, int count) {
		cartManager.setCount(product, sku, count);
		showCheckout();
	}

	/**
	 * Updates the cart amount kept in UBean before redrawing with showCart.
	 */
	public void refreshCart() {
		UBean.updateShopCartAmount();
		showCart();
	}

	/**
	 * For product 12, count 3, channel c1, enterprise e1 and sku 7, this builds "12;3;c1;e1;7,"
	 * and then "12;3;c1;e1;7" once the trailing comma is cut. The quantity comes from the caller,
	 * not from the cart.
	 */
	public void submitSingleProduct(Product product, skuInfo sku, int count) {
		UserLoginBean.Person user = UserSession.getInstance().getPerson();
		String orderList = "";
		String id = product.getId() + "";
		String quantity = count + "";
		String channelId = user.getChannelId();
		String enterpriseId = user.getEnterpriseId();
		String skuId = sku.getId() + "";
		orderList += id + ";" + quantity + ";" + channelId + ";" + enterpriseId + ";" + skuId + ",";
		orderList = orderList.substring(0, orderList.length() - 1);
		submitOrder(orderList);
	}

	/**
	 * Like showCart, but it updates the cart amount first and hands the lists to appendProducts
	 * instead of showProductList.
	 */
	public void showCheckout() {
		UBean.updateShopCartAmount();
		int num = cartManager.getCount();
		if (num != 0) {
			List<Product> shopList = new ArrayList<Product>();
			List<skuInfo> skuList = new ArrayList<skuInfo>();
			for (int i = 0; i < cartManager.getCount(); i++) {
				shopList.add(cartManager.getProduct(i));
				skuList.add(cartManager.getSku(i));
			}
			orderView.appendProducts(shopList, skuList);
			orderView.showTitle(cartManager.getTotalPrice() + "");
			return;
		}
		orderView.showNoResults();
	}

	/**
	 * After clearing, refreshCart finds a count of zero and shows the no-results state.
	 */
	public void clearCart() {
		cartManager.clear();
		refreshCart();
	}

	/**
	 * Loading is shown only on the view path; CartOrderCallback hides it on success.
	 */
	public void submitCart() {
		if (orderView != null) {
			orderView.showLoading();
		}
		UserLoginBean.Person user = UserSession.getInstance().getPerson();
		String orderList = "";
		for (int i = 0; i < cartManager.getCount(); i++) {
			Product product = cartManager.getProduct(i);
			String id = product.getId() + "";
			// Quantity is looked up by product, while the sku is taken by index i.
			String quantity = cartManager.getQuantity(product) + "";
			String channelId = user.getChannelId();
			String enterpriseId = user.getEnterpriseId();
			String skuId = cartManager.getSku(i).getId() + "";
			orderList += id + ";" + quantity + ";" + channelId + ";" + enterpriseId + ";" + skuId + ",";
		}
		// Drops the comma after the last entry, so entries end up comma-separated with none
		// trailing.
		orderList = orderList.substring(0, orderList.length() - 1);
		submitOrder(orderList);
	}
}
