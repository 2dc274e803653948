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
        PrefKeys.isDebug = false;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.hideLoading();
        PrefKeys.isDebug = false;
        presenter.handleResponse(response);
    }
}
