/*
 * Receives the asynchronous C_Order detail reply. It hides the loading indicator on both outcomes,
 * then shows the exception message or passes the body to OrderDetailPresenter.handleOrderDetail.
 */
package com.garradex.presenter;

import com.garradex.util.JsonCallback;

class OrderDetailCallback extends JsonCallback<String> {
    final OrderDetailPresenter presenter;

    OrderDetailCallback(OrderDetailPresenter presenter) {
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
        presenter.handleOrderDetail(response);
    }

}
