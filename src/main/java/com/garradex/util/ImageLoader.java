/*
 * Runs image downloads on one shared five-thread pool.
 */
package com.garradex.util;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private static ExecutorService executor = Executors.newFixedThreadPool(5);

    public static void loadBitmap(String url, BitmapCallback callback) {
        // The handler binds to the calling thread's looper, so call this from a looper thread such
        // as the main thread.
        Handler handler = new BitmapHandler(callback);
        Runnable task = new BitmapDownloadTask(url, handler);
        executor.submit(task);
    }

}
