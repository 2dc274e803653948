/*
 * Validates the new password typed into the view and submits it to the UserPassward endpoint.
 * submit checks that both fields are filled and equal, then sendNewPassword posts the request
 * asynchronously with a PasswordCallback. That callback passes the raw reply back to
 * handleResponse, which parses it with Gson and reports success or the server's error to the view.
 */
package com.garradex.presenter;

import android.util.Base64;
import android.util.Log;

import com.garradex.http.ApiUrlBuilder;
import com.garradex.bean.Result;
import com.garradex.bean.UserLoginBean;
import com.garradex.storage.UserSession;
import com.garradex.crypto.Md5Util;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.Param;
import com.garradex.view.PasswordView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChangePasswordPresenter {
    PasswordView view;

    public ChangePasswordPresenter(PasswordView view) {
        this.view = view;
    }

    /**
     * 提交修改的密码网络请求
     * @param password 密码
     */
    private void sendNewPassword(String password){
        // nvps holds the body fields and queryp the query fields; both lists go to buildSignedUrl,
        // and the body fields are also sent Base64-encoded as the single "payload" form field.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        List<NameValuePair> queryp = new ArrayList<NameValuePair>();
        ApiUrlBuilder apiUrlBuilder = new ApiUrlBuilder(UserSession.getInstance().getPassword()
                , UserSession.getInstance().getAccount());

        UserLoginBean.Person person = UserSession.getInstance().getPerson();
        queryp.add(new BasicNameValuePair("userType", person.getType()));
        nvps.add(new BasicNameValuePair("newpassward",password));

        String payload = apiUrlBuilder.toQueryString(nvps);
        List<Param> formParams = new ArrayList<Param>();
        // If UTF-8 encoding throws, the stack trace is printed and formParams stays empty, but the
        // post is still sent.
        try {
            formParams.add(new Param("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String urlGet = apiUrlBuilder.buildSignedUrl("UserPassward"
                , "",queryp, nvps);

        OkHttpUtils.post(urlGet,new PasswordCallback(this), formParams);

    }

    /**
     * Runs from PasswordCallback after the request completes; a Gson parse exception is shown as
     * an error and stops here.
     */
    final void handleResponse(String response){
        Gson gson = new Gson();
        Result result = null;
        try {
            result = gson.fromJson(response, Result.class);
        } catch (Exception e) {
            view.showError(e.getMessage());
            return;
        }
        Log.i("rrcc", "修改密码=="+response);
        // On success the session is updated from the MD5 of the view's current new-password text
        // before the view is told.
        if (result.getSuccess() == 1) {
            UserSession.getInstance().setAccount(Md5Util.md5(view.getNewPassword()));
            view.onUpdateSuccess();
        }else{
            view.showError(result.getErrorMsg());
        }
    }

    public void submit() {
        // Checks run in order: new password present, confirm password present, then equality. Only
        // a mismatch clears the inputs.
        if ("".equals(view.getNewPassword())||view.getNewPassword().isEmpty()){
            view.showError("新密码不能为空");
        } else if("".equals(view.getConfirmPassword())||view.getConfirmPassword().isEmpty()){
            view.showError("确认密码不能为空");
        }else {
            if(!view.getNewPassword().equals(view.getConfirmPassword())){
                view.showError("两次输入不一致，请重新输入！！！");
                view.clearInputs();
                return;
            }
            sendNewPassword(view.getNewPassword());
        }

    }
}
