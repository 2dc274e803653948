/*
 * Parses the JSON reply of a customer status request and, when it reports success, reloads the
 * activity's customer detail by account.
 */
package com.garradex.activity;

import com.garradex.util.ApiResponse;
import com.garradex.util.JsonCallback;
import com.garradex.util.Logger;

class CustomerStatusCallback extends JsonCallback<String> {

    final BCustomerDetailActivity activity;

    CustomerStatusCallback(BCustomerDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // The raw reply is logged before parsing, whatever it holds.
        Logger.debug("rrcc",">>>>--cancelOrder--response="+data);
        ApiResponse response = new ApiResponse();
        response.parse(data);
        // Only Success 1 reloads the customer detail by account; other results and errors are
        // ignored.
        if(response.getSuccess()==1){
            activity.loadCustomer(activity.customerDetail.getAccount());
        }
    }

    /**
     * Errors are dropped: no message and no reload, so the screen stays as it was.
     */
    @Override
    public void onError(Exception e) {

    }
}
