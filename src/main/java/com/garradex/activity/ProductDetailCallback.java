/*
 * Handles the reply to a product detail request. The loading indicator closes on both success and
 * error. A Success of "1" passes the raw reply to bindDetailJson, and Success "-1" with ErrorCode
 * "2002" opens LoginActivity after marking the user logged out.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;

import org.json.JSONObject;

class ProductDetailCallback extends JsonCallback<String> {
    final BProductDetailActivity activity;

    ProductDetailCallback(BProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        this.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        this.activity.dismissLoading();

        try {
            JSONObject object = new JSONObject(response);
            if (object != null && object.has("Success") && object.getString("Success").equals("1")) {
                this.activity.bindDetailJson(response);
            } else if (object != null && object.has("Success") && object.getString("Success").equals("-1") && object.getString("ErrorCode").equals("2002")) {
                Toast.makeText(this.activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLoggedIn = false;
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Parse errors and exceptions from bindDetailJson are only printed; replies matching
            // neither branch are dropped, and the screen shows no message.
            e.printStackTrace();
        }

    }
}
