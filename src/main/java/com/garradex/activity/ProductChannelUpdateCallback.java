/*
 * Handles the reply to a product channel update from BProductDetailActivity. The raw reply is
 * logged first. A Success of "1" shows a success toast and reloads the product by the activity's
 * productId, Success "-1" with ErrorCode "2002" marks the user logged out and opens LoginActivity,
 * and other replies show a failure toast.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;
import com.garradex.util.Logger;

import org.json.JSONObject;

class ProductChannelUpdateCallback extends JsonCallback<String> {
    final BProductDetailActivity activity;

    ProductChannelUpdateCallback(BProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures produce no message.
     */
    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        Logger.debug("rrcc", ">>>>--updateE_ProductChannel--response=" + response);

        try {
            JSONObject object = new JSONObject(response);
            if (object != null && object.has("Success") && object.getString("Success").equals("1")) {
                Toast.makeText(this.activity, "修改成功", Toast.LENGTH_SHORT).show();
                this.activity.loadProductDetail(this.activity.productId);
            } else if (object != null && object.has("Success") && object.getString("Success").equals("-1") && object.getString("ErrorCode").equals("2002")) {
                Toast.makeText(this.activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLoggedIn = false;
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
            } else {
                Toast.makeText(this.activity, "修改失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Non-JSON text, or Success "-1" without an ErrorCode, lands here and shows the same
            // failure toast as a rejected update.
            Toast.makeText(this.activity, "修改失败", Toast.LENGTH_SHORT).show();
        }

    }
}
