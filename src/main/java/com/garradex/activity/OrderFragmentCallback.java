/*
 * Handles the reply to the order list request of BOrderFragment. Both callbacks first close the
 * host BBaseActivity's loading indicator and stop the list's load animation. A Success of "1"
 * hands the raw text to the fragment's handleResponse, while Success "-1" with ErrorCode "2002"
 * reports an expired login, clears the login and paging flags, and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;

import org.json.JSONObject;

class OrderFragmentCallback extends JsonCallback<String> {
    final BOrderFragment fragment;

    OrderFragmentCallback(BOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        ((BBaseActivity)this.fragment.getActivity()).dismissLoading();
        this.fragment.listView.stopLoad();
        // Failure clears both shared paging flags, so they no longer report a refresh or load-more
        // in progress.
        PrefKeys.isRefreshing = false;
        PrefKeys.isLoadingMore = false;
        Log.d("rrcc", "BOrderFragment--onFailure=");
    }

    @Override
    public void onSuccess(String response) {
        ((BBaseActivity)this.fragment.getActivity()).dismissLoading();
        this.fragment.listView.stopLoad();
        Log.d("rrcc", "BOrderFragment--onSuccess=");

        try {
            JSONObject object = new JSONObject(response);
            if (object != null && object.has("Success") && object.getString("Success").equals("1")) {
                // This path does not reset isRefreshing or isLoadingMore.
                this.fragment.handleResponse(response);
                Log.d("rrcc", "BOrderFragment--onSuccess=");
            } else if (object != null && object.has("Success") && object.getString("Success").equals("-1") && object.getString("ErrorCode").equals("2002")) {
                Toast.makeText(this.fragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLoggedIn = false;
                PrefKeys.isLoadingMore = false;
                PrefKeys.isRefreshing = false;
                Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
                this.fragment.startActivity(intent);
            }

        } catch (Exception e) {
            // Catches parse errors and anything thrown by handleResponse; both flags are cleared
            // and stopLoad is called a second time.
            e.printStackTrace();
            PrefKeys.isRefreshing = false;
            PrefKeys.isLoadingMore = false;
            this.fragment.listView.stopLoad();
            Log.d("rrcc", "BOrderFragment--Exception--");
        }
    }
}
