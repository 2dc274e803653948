/*
 * Delivers a request exception to a JsonCallback when OkHttpUtils.notifyFailure posts it to the
 * main-thread handler; a null callback is skipped.
 */
package com.garradex.util;

 class FailureRunnable implements Runnable {

    final OkHttpUtils utils;

    private final JsonCallback callback;
    private final Exception exception;

    FailureRunnable(OkHttpUtils utils, JsonCallback callback, Exception exception) {
        this.utils = utils;
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(exception);
        }
    }

}
