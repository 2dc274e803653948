package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.JsonCallback;

/**
 * Hides the loading indicator and hands the reply on; a failed request shows its message.
 */
class OrderUpdateCallback extends JsonCallback<String> {

	final OrderUpdatePresenter presenter;

	OrderUpdateCallback(OrderUpdatePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onError(Exception e) {
		presenter.view.hideLoading();
		presenter.view.showError(e.getMessage());
	}

	@Override
	public void onSuccess(String response) {
		Log.w("Rest", ">>>>--updateOrder--response=" + response);
		presenter.view.hideLoading();
		presenter.onUpdateResponse(response);
	}

}
