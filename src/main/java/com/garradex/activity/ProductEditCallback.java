/*
 * Handles the reply to a product edit by mapping it with Gson onto BResult instead of reading a
 * JSONObject. Success 1 shows an edit-success toast and reloads the product, Success -1 with error
 * code "2002" sends the user to LoginActivity, and anything else shows an edit-failed toast.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.bean.BResult;
import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;
import com.google.gson.Gson;

class ProductEditCallback extends JsonCallback<String> {
    final BProductDetailActivity activity;

    ProductEditCallback(BProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        BResult result = new Gson().fromJson(response, BResult.class);
        if (result.getSuccess() == 1) {
            Toast.makeText(this.activity, "编辑成功", Toast.LENGTH_SHORT).show();
            this.activity.loadProductDetail(this.activity.productId);
        } else if (result.getSuccess() == -1 && "2002".equals(result.getErrorCode())) {
            Toast.makeText(this.activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
            PrefKeys.isLoggedIn = false;
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
        } else {
            Toast.makeText(this.activity, "编辑失败", Toast.LENGTH_SHORT).show();
        }

    }
}
