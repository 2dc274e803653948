/*
 * Shows drawable resource IDs in an endless pager that advances on its own, with one indicator dot
 * per image. bindData attaches a HomePicAdapter, which reports Integer.MAX_VALUE pages and maps
 * each position to an image by modulo. It then rebuilds the dots, listens for page changes, jumps
 * to a start page and starts the timer. HomeTouchListener pauses the timer while a finger is down.
 * The image list must be non-empty, since every position is reduced modulo its size.
 */
package com.garradex.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.garradex.R;
import com.garradex.widget.DecoratorViewPager;

import java.util.List;

public class HomeAutoSwitchPicHolder extends BaseHolder<List<Integer>> implements ViewPager.OnPageChangeListener {

    List<Integer> images;
    DecoratorViewPager pager;
    HomeAutoSwitchTimer timer;
    private HomePicAdapter adapter;
    private LinearLayout pointContainer;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.viewpager_autoswitchpic, null);
        // Assigned while the BaseHolder constructor runs; these fields have no initializers, so
        // the values are kept.
        pager = ViewFinder.findView(view, R.id.item_viewPager);
        pointContainer = ViewFinder.findView(view, R.id.item_point_container);
        return view;
    }

    // page scrolled
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    // page selected: highlight the matching point
    @Override
    public void onPageSelected(int position) {
        // Example with 4 images: page 2147481 selects dot 1, because 2147480 is a multiple of 4.
        int correctPosition = position % images.size();
        int size = pointContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = pointContainer.getChildAt(i);
            view.setBackgroundResource(i == correctPosition ? R.drawable.point_select : R.drawable.point_normal);
        }
    }

    // page scroll state changed
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected void addPoints(List<Integer> images) {
        pointContainer.removeAllViews();

        for (int i = 0; i < images.size(); i++) {
            // Dots are built with the application context rather than the holder's context, and
            // each is a 6dp square.
            View view = new View(ContextUtil.getAppContext());
            view.setBackgroundResource(R.drawable.point_normal);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ContextUtil.dpToPx(6), ContextUtil.dpToPx(6));

            if (i != 0) {                // 从第二给点开始 设置左边距
                params.leftMargin = ContextUtil.dpToPx(8);
                params.bottomMargin = ContextUtil.dpToPx(8);
            } else {
                view.setBackgroundResource(R.drawable.point_select); // 默认第一个为选中效果
            }

            pointContainer.addView(view, params);
        }

    }

    @Override
    protected void bindData(List<Integer> images) {
        this.images = images;

        adapter = new HomePicAdapter(this);
        pager.setAdapter(adapter);
        addPoints(images);
        pager.setOnPageChangeListener(this);

        // 2147483 minus its remainder is a multiple of the size, e.g. 2147480 for 4 images, so
        // image 0 and dot 0 show first.
        int position = Integer.MAX_VALUE/1000;
        int modValue = position % this.images.size();
        pager.setCurrentItem(position - modValue);

        // One timer serves every rebind; start calls stop before it posts again.
        if(timer == null)
            timer = new HomeAutoSwitchTimer(this);
        timer.start();

        pager.setOnTouchListener(new HomeTouchListener(this));
    }

    /**
     * Can only be created from a subclass or this package. BaseHolder calls createView, which
     * inflates with this context, from inside that constructor.
     */
    protected HomeAutoSwitchPicHolder(Context context) {
        super(context);
    }

}
