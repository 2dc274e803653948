/*
 * Downloads one image URL over HTTP, decodes it and posts the bitmap to a handler as the message
 * object.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class BitmapDownloadTask implements Runnable {

    private final Handler handler;
    private final String url;

    BitmapDownloadTask(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Runs on an executor thread. An IOException or an undecodable stream sends a null bitmap.
        try {
            // This local URL shadows the url field, which holds the text form.
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // For HTTP error statuses getInputStream throws an IOException, which lands in the
            // catch below.
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            conn.disconnect();
            Message message = new Message();
            message.obj = bitmap;
            // The handler delivers the message on its own looper's thread, not on this worker
            // thread.
            handler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendMessage(new Message());
        }
    }

}
