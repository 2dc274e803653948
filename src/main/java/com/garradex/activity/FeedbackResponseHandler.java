/*
 * Handles the server reply to a submitted feedback form. It dismisses the loading indicator first.
 * A "Success" of "1" shows a success toast and closes the feedback screen. "-1" with error code
 * "2002" clears the login flag and sends the user to login. Any other reply shows a failure toast.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;

import org.json.JSONObject;

class FeedbackResponseHandler extends JsonCallback<String> {

    final BFeedbackActivity activity;

    FeedbackResponseHandler(BFeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissLoading();
        try{
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("1")) {
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            else if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("-1") && jsonObject.getString("ErrorCode").equals("2002")) {
                Toast.makeText(activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLoggedIn = false;
                Intent intent=new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
            else {
                Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            // A body that is not valid JSON is only logged, and no toast appears.
            e.printStackTrace();
        }

    }

    /**
     * A transport error leaves the screen as it is.
     */
    @Override
    public void onError(Exception e) {

    }
}
