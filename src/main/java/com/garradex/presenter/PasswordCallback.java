/*
 * Receives the asynchronous UserPassward reply. It shows transport errors directly and logs, then
 * forwards, any body to ChangePasswordPresenter.handleResponse.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.JsonCallback;

class PasswordCallback extends JsonCallback<String> {
    final ChangePasswordPresenter presenter;

    PasswordCallback(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        presenter.view.showError(e.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        Log.d("Login", ">>>>>updatePassward----" + response);

         presenter.handleResponse(response);
    }

}
