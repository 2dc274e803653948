/*
 * Pages an advertising carousel from the holder's advertise list, wrapping positions so the pager
 * seems endless, with each page an ImageView filled by the image loader.
 */
package com.garradex.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

class AutoSwitchPicAdapter extends android.support.v4.view.PagerAdapter {

    final AutoSwitchPicHolder holder;

    AutoSwitchPicAdapter(AutoSwitchPicHolder holder) {
        this.holder = holder;
    }

    // page count: endless while advertises are set
    @Override
    public int getCount() {
        return holder.advertises != null ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // creates the image page of the advertise at this position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the endless position onto the list: with 3 advertises, position 7 shows item 1.
        int correctPosition = position % holder.advertises.size();
        ImageView image = new ImageView(ContextUtil.getAppContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(holder.advertises.get(correctPosition).getImg(), image, ImageOptions.defaultOptions());
        // The page must be added here and removed in destroyItem; isViewFromObject relies on the
        // view itself being returned as the page key.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
