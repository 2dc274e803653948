/*
 * Handles the customer-list reply for the customer fragment. Every path dismisses the host
 * activity's loading indicator and stops the list view's load before the body is read. Success
 * passes the raw JSON to the fragment. An expired-login reply ("-1" with "2002") clears the shared
 * login, load-more and refresh flags before it opens the login screen.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;
import com.garradex.util.Logger;

import org.json.JSONObject;

class CustomerResponseHandler extends JsonCallback<String> {

    final BCustomerFragment fragment;

    CustomerResponseHandler(BCustomerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
        fragment.listView.stopLoad();
        try{
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("1")) {
                // On success the load-more and refresh flags are not reset here.
                fragment.onCustomersLoaded(data);
            }
            else if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("-1") && jsonObject.getString("ErrorCode").equals("2002")) {
                Toast.makeText(fragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLoggedIn = false;
                PrefKeys.isLoadingMore = false;
                PrefKeys.isRefreshing = false;
                Intent intent=new Intent(fragment.getActivity(), LoginActivity.class);
                fragment.startActivity(intent);
            }
        }catch(Exception e){
            e.printStackTrace();
            // A parse failure resets the load-more and refresh flags but leaves the login flag as it
            // is.
            PrefKeys.isLoadingMore = false;
            PrefKeys.isRefreshing = false;
            fragment.listView.stopLoad();
        }
    }

    /**
     * A transport error also resets the load-more and refresh flags, so they read false after any
     * failed request, and the failure is logged at debug level.
     */
    @Override
    public void onError(Exception e) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
        fragment.listView.stopLoad();
        PrefKeys.isLoadingMore = false;
        PrefKeys.isRefreshing = false;

        Logger.debug("rrcc",">>>>--BCustomerFragment--onFailure");
    }
}
