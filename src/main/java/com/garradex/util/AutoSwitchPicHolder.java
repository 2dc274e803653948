/*
 * Shows a list of adverts in a pager that advances on its own, with one indicator dot per advert.
 * bindData stores the list, attaches a new adapter, rebuilds the dots, registers this holder as
 * page listener, jumps to a large start page, starts the timer and finally attaches a touch
 * listener. Page positions are reduced modulo the list size, so the list must be non-empty.
 */
package com.garradex.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.garradex.R;
import com.garradex.bean.UAdvertise;
import com.garradex.widget.DecoratorViewPager;

import java.util.List;

public class AutoSwitchPicHolder extends BaseHolder<List<UAdvertise>> implements ViewPager.OnPageChangeListener {

    List<UAdvertise> advertises;
    DecoratorViewPager pager;
    AutoSwitchTimer timer;
    private AutoSwitchPicAdapter adapter;
    private LinearLayout pointContainer;

    public AutoSwitchPicHolder(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.viewpager_autoswitchpic, null);
        // Assigned while the BaseHolder constructor runs; these fields have no initializers, so
        // the values are kept after the subclass fields are set up.
        pager = ViewFinder.findView(view, R.id.item_viewPager);
        pointContainer = ViewFinder.findView(view, R.id.item_point_container);
        return view;
    }

    // page selected: highlight the matching point
    @Override
    public void onPageSelected(int position) {
        // Example with 3 adverts: page 2147482 selects dot 1, because 2147481 is a multiple of 3.
        int correctPosition = position % advertises.size();
        int size = pointContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = pointContainer.getChildAt(i);
            view.setBackgroundResource(i == correctPosition ? R.drawable.point_select : R.drawable.point_normal);
        }
    }

    // page scrolled
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    protected void bindData(List<UAdvertise> advertises) {
        this.advertises = advertises;

        adapter = new AutoSwitchPicAdapter(this);
        pager.setAdapter(adapter);
        addPoints(advertises);
        pager.setOnPageChangeListener(this);

        // Integer.MAX_VALUE / 1000 is 2147483. Subtracting its remainder lands on a multiple of
        // the size, e.g. 2147481 for 3 adverts, so the first advert and first dot line up at the
        // start with many pages on each side.
        int position = Integer.MAX_VALUE / 1000;
        int modValue = position % this.advertises.size();
        pager.setCurrentItem(position - modValue);

        // The timer is created once and reused when data is bound again.
        if (timer == null) {
            timer = new AutoSwitchTimer(this);
        }
        timer.start();

        pager.setOnTouchListener(new AutoSwitchTouchListener(this));   // 触摸停止切换
    }

    // page scroll state changed
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    protected void addPoints(List<UAdvertise> advertises) {
        pointContainer.removeAllViews();

        for (int i = 0; i < advertises.size(); i++) {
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

}
