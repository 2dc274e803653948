package com.garradex.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

 class OkHttpJsonCallback implements Callback {

    final OkHttpUtils utils;
    private final JsonCallback request;

    OkHttpJsonCallback(OkHttpUtils utils, JsonCallback request) {
        this.utils = utils;
        this.request = request;
    }

    // response received: convert the body and deliver it
    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A String target receives the raw body without Gson. Any exception while reading or
            // parsing is logged and delivered as a failure.
            String json = response.body().string();
            if (request.type == String.class) {
                utils.notifySuccess(request, json);
            } else {
                Object result = JsonUtils.fromJson(json, request.type);
                utils.notifySuccess(request, result);
            }
        } catch (Exception ex) {
            Logger.error("OkHttpUtils", "convert json failure", ex);
            utils.notifyFailure(request, ex);
        }
    }

    // request failed
    @Override
    public void onFailure(Call call, IOException ex) {
        // Network failures go to the same failure path, without logging.
        utils.notifyFailure(request, ex);
    }

}
