/*
 * Receives the asynchronous C_Home reply. On success it hides the loading indicator and passes the
 * body to HomePagePresenter.handleResponse; on failure it shows the exception message.
 */
package com.garradex.presenter;

import com.garradex.util.JsonCallback;

class HomeCallback extends JsonCallback<String> {
    final HomePagePresenter presenter;

    HomeCallback(HomePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        presenter.view.showError(e.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.hideLoading();
        presenter.handleResponse(response);
    }
}
