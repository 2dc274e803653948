/*
 * Lazily created singleton that sends GET, form-encoded POST and PUT requests asynchronously
 * through one OkHttp client. Each request is enqueued with an OkHttpJsonCallback, which reads and
 * converts the response on a worker thread and then calls notifySuccess or notifyFailure. Both
 * post to a handler bound to the main looper, so JsonCallback methods run on the UI thread.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {

    private OkHttpClient client;
    private Handler handler;
    private static OkHttpUtils instance;

    private OkHttpUtils() {
        client = new OkHttpClient();
        client.newBuilder().connectTimeout(10, TimeUnit.SECONDS);
        client.newBuilder().readTimeout(10, TimeUnit.SECONDS);
        client.newBuilder().writeTimeout(10, TimeUnit.SECONDS);
        // The handler uses the main looper so callbacks can touch views.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    private static synchronized OkHttpUtils getInstance() {
        if (instance == null)
            instance = new OkHttpUtils();
        return instance;
    }

    public static void get(String url, JsonCallback callback) {
        getInstance().doGet(url, callback);
    }

    public static void post(String url, JsonCallback callback, List<Param> params) {
        getInstance().doPost(url, callback, params);
    }

    public static void put(String url, JsonCallback callback, List<Param> params) {
        getInstance().doPut(url, callback, params);
    }

    private void doGet(String url, JsonCallback callback) {
        Request request = new Request.Builder().url(url).build();
        enqueue(callback, request);
    }

    private void doPost(String url, JsonCallback callback, List<Param> params) {
        Request request = buildPostRequest(url, params);
        enqueue(callback, request);
    }

    private void doPut(String url, JsonCallback callback, List<Param> params) {
        Request request = buildPutRequest(url, params);
        enqueue(callback, request);
    }

    private void enqueue(JsonCallback callback, Request request) {
        // enqueue returns at once; the call itself runs on OkHttp's dispatcher threads.
        client.newCall(request).enqueue(new OkHttpJsonCallback(this, callback));
    }

    private Request buildPostRequest(String url, List<Param> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // Each Param becomes one form field; a null params list throws NullPointerException before
        // any request is sent.
        for (Param param : params) {
            builder.add(param.name, param.value);
        }
        FormBody body = builder.build();
        return new Request.Builder().url(url).post(body).build();
    }

    private Request buildPutRequest(String url, List<Param> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            builder.add(param.name, param.value);
        }
        FormBody body = builder.build();
        return new Request.Builder().url(url).put(body).build();
    }

    void notifyFailure(JsonCallback callback, Exception ex) {
        handler.post(new FailureRunnable(this, callback, ex));
    }

    void notifySuccess(JsonCallback callback, Object result) {
        // Success is delivered one second after the response arrives, while failure is delivered
        // right away.
        handler.postDelayed(new SuccessRunnable(this, callback, result), 1000);
    }

}
