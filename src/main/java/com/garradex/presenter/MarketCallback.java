/*
 * Receives the asynchronous C_ProductList reply for MarketPresenter. The shared
 * PrefKeys.isRefreshing flag is cleared on both paths, and a successful body is handed to
 * handleResponse.
 */
package com.garradex.presenter;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;

class MarketCallback extends JsonCallback<String> {
    final MarketPresenter presenter;

    MarketCallback(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        presenter.view.showError(e.getMessage());
        PrefKeys.isRefreshing = false;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.hideLoading();
        // The flag is cleared before parsing, so it is already false even if handleResponse then
        // reports an error.
        PrefKeys.isRefreshing = false;
        presenter.handleResponse(response);
    }
}
