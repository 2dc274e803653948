/*
 * Handles the order-detail reply for its activity. The loading indicator is dismissed first. A
 * "Success" of "1" then hands the raw JSON to the activity for binding, and "-1" with error code
 * "2002" clears the login flag and opens login.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;

import org.json.JSONObject;

class OrderDetailResponseHandler extends JsonCallback<String> {

    final BOrderDetailActivity activity;

    OrderDetailResponseHandler(BOrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissLoading();

        try{
            JSONObject jsonObject = new JSONObject(data);
            // Any other Success value is ignored without a message.
            if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("1")) {
                activity.bindDetail(data);
            }
            else if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("-1") && jsonObject.getString("ErrorCode").equals("2002")) {
                Toast.makeText(activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLoggedIn = false;
                Intent intent=new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        }catch(Exception o){
            // Parse failures are logged and dismissLoading is called a second time on this path.
            o.printStackTrace();
            activity.dismissLoading();
        }
    }

    @Override
    public void onError(Exception e) {
        activity.dismissLoading();
    }
}
