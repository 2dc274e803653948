/*
 * Handles the reply to the product list request of BProductFragment. Both callbacks first close
 * the host BBaseActivity's loading indicator and stop productListView's load animation. A Success
 * of "1" passes the raw text to bindProductJson, while Success "-1" with ErrorCode "2002" clears
 * the login and paging flags and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;
import com.garradex.util.Logger;

import org.json.JSONObject;

class ProductFragmentCallback extends JsonCallback<String> {
    final BProductFragment fragment;

    ProductFragmentCallback(BProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        ((BBaseActivity)this.fragment.getActivity()).dismissLoading();
        this.fragment.productListView.stopLoad();
        // Failure clears both shared paging flags, so they no longer report a refresh or load-more
        // in progress.
        PrefKeys.isRefreshing = false;
        PrefKeys.isLoadingMore = false;
        Logger.debug("rrcc", ">>>>--onFailure--");
    }

    @Override
    public void onSuccess(String response) {
        ((BBaseActivity)this.fragment.getActivity()).dismissLoading();
        this.fragment.productListView.stopLoad();

        try {
            JSONObject object = new JSONObject(response);
            if (object != null && object.has("Success") && object.getString("Success").equals("1")) {
                // The success path leaves isRefreshing and isLoadingMore as they are.
                this.fragment.bindProductJson(response);
            } else if (object != null && object.has("Success") && object.getString("Success").equals("-1") && object.getString("ErrorCode").equals("2002")) {
                Toast.makeText(this.fragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLoggedIn = false;
                PrefKeys.isLoadingMore = false;
                PrefKeys.isRefreshing = false;
                Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
                this.fragment.startActivity(intent);
            }

        } catch (Exception e) {
            // Covers parse errors and exceptions from bindProductJson; dismissLoading runs again
            // and both flags are cleared, but stopLoad is not repeated.
            e.printStackTrace();
            ((BBaseActivity)this.fragment.getActivity()).dismissLoading();
            PrefKeys.isRefreshing = false;
            PrefKeys.isLoadingMore = false;
            Logger.debug("rrcc", ">>>>--Exception--");
        }
    }
}
