package com.garradex.util;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Static entry points over one lazily built instance. Results are delivered through a main-looper
 * handler.
 */
public class OkHttpUtils {

    private a.ao client;
    private Handler handler;
    private static OkHttpUtils instance;

    private OkHttpUtils() {
        client = new a.ao();
        // Three 10-second settings, applied once when the singleton is built.
        client.x().a(10, TimeUnit.SECONDS);
        client.x().b(10, TimeUnit.SECONDS);
        client.x().c(10, TimeUnit.SECONDS);
        // The main looper lets callbacks touch views.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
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
        a.aw request = new a.ay().a(url).a();
        enqueue(callback, request);
    }

    private void doPost(String url, JsonCallback callback, List<Param> params) {
        a.aw request = buildPostRequest(url, params);
        enqueue(callback, request);
    }

    private void doPut(String url, JsonCallback callback, List<Param> params) {
        a.aw request = buildPutRequest(url, params);
        enqueue(callback, request);
    }

    private void enqueue(JsonCallback callback, a.aw request) {
        client.a(request).a(new OkHttpJsonCallback(this, callback));
    }

    /**
     * Each Param adds one field in list order. A null list throws NullPointerException in the
     * loop.
     */
    private a.aw buildPostRequest(String url, List<Param> params) {
        a.ac builder = new a.ac();
        for (Param param : params) {
            builder.a(param.name, param.value);
        }
        a.aa body = builder.a();
        return new a.ay().a(url).a(body).a();
    }

    /**
     * Builds the same body as buildPostRequest; only the request builder call differs.
     */
    private a.aw buildPutRequest(String url, List<Param> params) {
        a.ac builder = new a.ac();
        for (Param param : params) {
            builder.a(param.name, param.value);
        }
        a.aa body = builder.a();
        return new a.ay().a(url).b(body).a();
    }

    void notifyFailure(JsonCallback callback, Exception ex) {
        handler.post(new FailureRunnable(this, callback, ex));
    }

    void notifySuccess(JsonCallback callback, Object result) {
        // Success is delivered at least 1000 ms after the response arrives, while failure is
        // posted without delay.
        handler.postDelayed(new SuccessRunnable(this, callback, result), 1000);
    }

}
