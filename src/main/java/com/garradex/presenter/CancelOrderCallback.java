/*
 * Handles the reply to the order-cancel PUT request made by OrderDetailPresenter. It reports
 * transport errors and server-side failures to that presenter's view, and reports success through
 * onOrderCancelled.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ApiResponse;
import com.garradex.util.JsonCallback;

class CancelOrderCallback extends JsonCallback<String> {
        final OrderDetailPresenter presenter;

        CancelOrderCallback(OrderDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onError(Exception e) {
            presenter.view.showError(e.getMessage());
        }

        @Override
        public void onSuccess(String response) {
            // A success flag other than 1 counts as a failure, and the server's error message is
            // shown as is.
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.parse(response);
            if (apiResponse.getSuccess() != 1) {
                presenter.view.showError(apiResponse.getErrorMsg());
            }else{
                presenter.view.onOrderCancelled();
                Log.d("TAG", ">>>>--cancelOrder--response=" + response);
            }

        }

    }
