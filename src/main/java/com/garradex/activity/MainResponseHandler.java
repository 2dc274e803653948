/*
 * Handles the main fragment's server reply. It dismisses the host activity's loading indicator,
 * then passes the raw JSON to the fragment on a "Success" of "1". On "-1" with error code "2002"
 * it clears the login flag and opens the login screen.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.storage.PrefKeys;
import com.garradex.util.JsonCallback;

import org.json.JSONObject;

/*
    处理服务器返回的信息
 */
class MainResponseHandler extends JsonCallback<String> {

    final BMainFragment fragment;

    MainResponseHandler(BMainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();

        try{
            // Other Success values end silently. A "-1" reply with no "ErrorCode" throws inside
            // getString and lands in the catch, which only logs it.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("1")) {
                fragment.handleData(data);
            }
            else if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("-1") && jsonObject.getString("ErrorCode").equals("2002")) {
                Toast.makeText(fragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLoggedIn = false;
                Intent intent=new Intent(fragment.getActivity(), LoginActivity.class);
                fragment.startActivity(intent);
            }
        }catch(Exception o){
            o.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
    }
}
