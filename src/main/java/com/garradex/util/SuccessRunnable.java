/*
 * Delivers a parsed result to a JsonCallback on the main thread, posted one second later by
 * OkHttpUtils.notifySuccess; a null callback is skipped.
 */
package com.garradex.util;

 class SuccessRunnable implements Runnable {

    final OkHttpUtils utils;

    private final JsonCallback callback;
    private final Object result;

    SuccessRunnable(OkHttpUtils utils, JsonCallback callback, Object result) {
        this.utils = utils;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

}
