/*
 * Builds Universal Image Loader display settings: one placeholder drawable for loading, empty URI
 * and failure, memory and disk caching, EXIF-aware rotation, exact stretched scaling, RGB_565
 * bitmaps at two bytes per pixel, and clearing the view before each load.
 */
package com.garradex.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.garradex.R;

public class ImageOptions {

    public static DisplayImageOptions defaultOptions() {
        // Each call builds a new options object.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_image)
                .showImageForEmptyUri(R.drawable.loading_image)
                .showImageOnFail(R.drawable.loading_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .displayer(new FadeInBitmapDisplayer(500))
                .build();
    }

}
