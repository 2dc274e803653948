/*
 * Handles the server reply to a login request from LoginActivity. When Success is "1" it saves the
 * typed account and password to preferences, turns on the logged-in and auto-login state, fills
 * the UserSession singleton from the returned person, and opens the business or user home screen
 * by that person's type before finishing the login screen. ErrorCode 3002 and 3001 show
 * wrong-password and wrong-account toasts.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;

import com.garradex.bean.UserLoginBean;
import com.garradex.storage.PrefKeys;
import com.garradex.storage.PrefsHelper;
import com.garradex.storage.UserSession;
import com.garradex.crypto.Md5Util;
import com.garradex.util.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends JsonCallback<String> {
    final LoginActivity activity;
    private final String account;
    private final String password;

    LoginCallback(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        this.activity.dismissLoading();
        Log.d("Login", ">>>>--onFailure-=" + e.toString());
    }

    @Override
    public void onSuccess(String response) {
        Log.d("rrcc", ">>>>--login---onSuccess");
        // Closed before parsing, so the indicator goes away whatever the reply holds.
        this.activity.dismissLoading();

        try {
            JSONObject object = new JSONObject(response);
            if (object != null && object.has("Success") && object.getString("Success").equals("1")) {
                // The activity parses the same text into a bean, and its Success is checked again
                // before anything is stored.
                UserLoginBean bean = this.activity.parseLoginBean(response);
                if (bean.Success.equals("1")) {
                    this.activity.intent = new Intent();
                    PrefsHelper.putString(this.activity.appContext, PrefKeys.accountKey, this.account);
                    PrefsHelper.putString(this.activity.appContext, PrefKeys.passwordKey, this.password);
                    UserLoginBean.Person person = bean.CallInfo;
                    PrefKeys.isLoggedIn = true;
                    PrefsHelper.putBoolean(this.activity.appContext, PrefKeys.autoLoginKey, true);
                    PrefKeys.isFirstLaunch = false;
                    if (person != null) {
                        UserSession.getInstance().setPerson(person);
                        if (this.password != null && !"".equals(this.password)) {
                            // Set only from non-empty values: the MD5 hash of the typed password
                            // goes to setAccount, and the person's id goes to setPassword.
                            UserSession.getInstance().setAccount(Md5Util.md5(this.password));
                        }

                        if (person.id != null && !"".equals(person.id)) {
                            UserSession.getInstance().setPassword(person.id);
                        }

                        // user type "2" opens the business side, "1" the user side
                        if (person != null && !"".equals(person.type) && "2".equals(person.type)) {
                            this.activity.intent.setClass(this.activity.appContext, BBaseActivity.class);
                        } else if (person != null && !"".equals(person.type) && "1".equals(person.type)) {
                            this.activity.intent.setClass(this.activity.appContext, UBaseActivity.class);
                        }

                        // PushIdCallback sets isRegistered from the server's answer, so
                        // registration is requested again on later logins until it succeeds.
                        if (!PrefKeys.isRegistered) {
                            this.activity.registerPushId();
                        }

                        // A type other than "1" or "2", for example "3", sets no class, so nothing
                        // starts and the login screen stays open even though preferences were
                        // already written.
                        if (this.activity.intent.getComponent() != null) {
                            this.activity.startActivity(this.activity.intent);
                            this.activity.finish();
                        }
                    }
                }
            } else if (object != null && object.has("ErrorCode") && object.getString("ErrorCode").equals("3002")) {
                this.activity.showToast("密码有误");
            } else if (object != null && object.has("ErrorCode") && object.getString("ErrorCode").equals("3001")) {
                this.activity.showToast("账号有误");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast("登录失败");
        }

    }
}
