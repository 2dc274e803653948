/*
 * Receives the order POST result for CartOrderPresenter. Errors go to the view if one is set,
 * otherwise to the listener; a success hides the view's loading indicator and passes the body to
 * onSubmitResponse.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.JsonCallback;

class CartOrderCallback extends JsonCallback<String> {

	final CartOrderPresenter presenter;

	CartOrderCallback(CartOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onError(Exception e) {
		if (presenter.orderView != null) {
			presenter.orderView.showError(e.getMessage());
		} else if (presenter.listener != null) {
			presenter.listener.onFailure(e.getMessage());
		}
	}

	@Override
	public void onSuccess(String response) {
		if (presenter.orderView != null) {
			presenter.orderView.hideLoading();
		}
		presenter.onSubmitResponse(response);
		Log.w("Rest", "C_Order>>>post>>>response>>>" + response);
	}

}
