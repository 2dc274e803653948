package com.garradex.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class HomePicAdapter extends android.support.v4.view.PagerAdapter {

    final HomeAutoSwitchPicHolder holder;

    HomePicAdapter(HomeAutoSwitchPicHolder holder) {
        this.holder = holder;
    }

    // page count: endless while images are set
    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages once images are bound, and 0 before bindData.
        return holder.images != null ? Integer.MAX_VALUE : 0;
    }

    // whether the page view belongs to the key object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // creates the image page for a position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position is folded into the list. With 3 images, page 2147485 shows image 1.
        int correctPosition = position % holder.images.size();
        // Each page gets a new ImageView; views are not reused.
        ImageView image = new ImageView(ContextUtil.getAppContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(holder.images.get(correctPosition));
        // The page view is its own key object, which is why identity comparison matches it.
        container.addView(image);
        return image;
    }

    // removes the page view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
