/*
 * Hands a message's bitmap to a callback on the thread whose looper created the handler; the url
 * argument is always null.
 */
package com.garradex.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class BitmapHandler extends Handler {

    private final BitmapCallback callback;

    BitmapHandler(BitmapCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onBitmapLoaded((Bitmap) msg.obj, null);
    }

}
