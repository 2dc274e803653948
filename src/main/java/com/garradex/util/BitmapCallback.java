/*
 * Receives a downloaded bitmap, which is null when loading fails.
 */
package com.garradex.util;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap, String url);

}
