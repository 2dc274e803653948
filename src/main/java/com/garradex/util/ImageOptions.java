package com.garradex.util;

import android.graphics.Bitmap;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.garradex.R;

public class ImageOptions {

    /**
     * Returns a new options object on every call. loading_image goes to all three drawable
     * setters, and RGB_565 stores no alpha.
     */
    public static d_2 defaultOptions() {
        return new f_2()
                .a(R.drawable.loading_image)
                .b(R.drawable.loading_image)
                .c(R.drawable.loading_image)
                .b(true)
                .c(true)
                .e(true)
                .a(com.a.a.b.a.e.EXACTLY_STRETCHED)
                .a(Bitmap.Config.RGB_565)
                .a(true)
                .a(new com.a.a.b.c.c(20))
                .a(new com.a.a.b.c.b_2(500))
                .a();
    }

}
