package com.garradex.presenter;

import com.garradex.util.JsonCallback;

/**
 * Hides the loading indicator before the product reply or the error is handed to the view.
 */
class ProductDetailsCallback extends JsonCallback<String> {

	final ProductDetailsPresenter presenter;

	ProductDetailsCallback(ProductDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onError(Exception e) {
		presenter.view.hideLoading();
		presenter.view.showError(e.getMessage());
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.hideLoading();
		presenter.onProductDetailsResponse(response);
	}

}
