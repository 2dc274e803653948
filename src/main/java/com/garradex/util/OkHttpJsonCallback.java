/*
 * Bridges OkHttp's callback to a JsonCallback. The body is passed through as it is when the
 * callback's type is String and is parsed with Gson otherwise; results and errors go through
 * OkHttpUtils to the main thread.
 */
package com.garradex.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

 class OkHttpJsonCallback implements Callback {

    final OkHttpUtils utils;
    private final JsonCallback callback;

    OkHttpJsonCallback(OkHttpUtils utils, JsonCallback callback) {
        this.utils = utils;
        this.callback = callback;
    }

    // response received: convert the body and deliver it
    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Runs on an OkHttp worker thread. A failure to read or parse the body is caught below
            // and reported as a failure.
            String json = response.body().string();
            if (callback.type == String.class) {
                utils.notifySuccess(callback, json);
            } else {
                Object result = JsonUtils.fromJson(json, callback.type);
                utils.notifySuccess(callback, result);
            }
        } catch (Exception ex) {
            Logger.error("OkHttpUtils", "convert json failure", ex);
            utils.notifyFailure(callback, ex);
        }
    }

    // request failed
    @Override
    public void onFailure(Call call, IOException ex) {
        utils.notifyFailure(callback, ex);
    }

}
