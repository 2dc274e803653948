/*
 * Static shared slots for order details and product lists, plus a relay to
 * UBaseActivity.updateCartAmount.
 */
package com.garradex.bean;

import com.garradex.activity.UBaseActivity;

import java.util.List;

public class UBean {
	public static UOrderDetails mOrderDetailsData;
	public static List<UProduct.Product> mProductData;
	public static List<UProduct.Product> mSearchData;

	public static void updateShopCartAmount() {
		UBaseActivity.updateCartAmount();
	}
}
