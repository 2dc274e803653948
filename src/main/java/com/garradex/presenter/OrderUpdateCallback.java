package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.JsonCallback;

/**
 * Hides the loading indicator and hands the reply on. A failed request calls nothing on the view.
 */
class OrderUpdateCallback extends JsonCallback<String> {

	final OrderUpdatePresenter presenter;

	OrderUpdateCallback(OrderUpdatePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onSuccess(String response) {
		Log.w("Rest", ">>>>--updateOrder--response=" + response);
		presenter.view.hideLoading();
		presenter.onUpdateResponse(response);
	}

}
