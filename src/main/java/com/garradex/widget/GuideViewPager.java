/*
 * Shows a fixed set of full-screen images in a ViewPager. The start button shows only on the last
 * page, and tapping it records that the guide was seen and closes it. Leaving with back instead
 * sets a public static flag and closes the guide.
 */
package com.garradex.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garradex.R;

/**
 * First-launch guide opened over the splash: a few pages, the last one with a start button that
 * stores FIRST = false in FIRST_FLAG so the guide is not shown again.
 */
public class GuideViewPager extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /** Set when the user leaves the guide just shown with back; WelcomeActivity then closes too. */
    public static boolean exitRequested = false;

    /**
     * The page count and the last page's index, 2 here, both come from this array.
     */
    private static final int[] PAGES = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };

    private View startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static flag outlives any one guide, so each new guide clears what an earlier one
        // left.
        exitRequested = false;
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        startButton = findViewById(R.id.guide_start);
        startButton.setOnClickListener(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's ImageView itself, so the key and the view are
                // the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GuideViewPager.this);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageResource(PAGES[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // With three pages the button shows at position 2 and hides on every other page.
        startButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // commit writes the flag at once, before finish closes the guide.
        getSharedPreferences("FIRST_FLAG", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Set before super closes the activity, so the flag is in place when the guide is gone.
        exitRequested = true;
        super.onBackPressed();
    }
}
