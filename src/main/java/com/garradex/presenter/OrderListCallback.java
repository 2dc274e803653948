/*
 * Routes the order list GET result back to OrderListPresenter: errors go straight to the view, and
 * a success hides loading before the response is parsed.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.JsonCallback;

class OrderListCallback extends JsonCallback<String> {

	final OrderListPresenter presenter;

	OrderListCallback(OrderListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onError(Exception e) {
		presenter.view.showError(e.getMessage());
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.hideLoading();
		presenter.onOrderListResponse(response);
		Log.w("Rest", "C_OrderList>>>response>>>" + response);
	}
}
