/*
 * Sizes the product detail image to the loaded bitmap: the view takes the full screen width and a
 * height that keeps the bitmap's aspect ratio.
 */
package com.garradex.activity;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garradex.util.BitmapCallback;
import com.garradex.util.ScreenUtils;

class ProductImageCallback implements BitmapCallback {

    final UProductDetailsActivity activity;

    private final ImageView imageView;

    ProductImageCallback(UProductDetailsActivity activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
        // A null bitmap leaves the view unchanged.
        if(bitmap!=null){
            ViewGroup.LayoutParams linearParams = imageView.getLayoutParams(); // 取控件当前的布局参数

            linearParams.width = ScreenUtils.getScreenWidth(activity.context);// 宽度设为屏幕宽度
            // Integer math multiplies before it divides: a 1080 screen and an 800x600 bitmap give
            // 1080*600/800 = 810.
            linearParams.height = ScreenUtils.getScreenWidth(activity.context)*bitmap.getHeight()/bitmap.getWidth();

            imageView.setLayoutParams(linearParams);
            imageView.setImageBitmap(bitmap);
        }
    }
}
