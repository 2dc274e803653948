package com.garradex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.garradex.R;
import com.garradex.TestSupport;
import com.garradex.widget.GuideViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    /** Launches the splash, lets its fade run out, and returns the screens it started, in order. */
    private static List<String> launch() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestSupport.waitFor(welcome::isFinishing);
        List<String> started = new ArrayList<String>();
        for (Intent i; (i = shadowOf(welcome).getNextStartedActivity()) != null; )
            started.add(0, i.getComponent().getClassName());
        return started;
    }

    @Test
    public void firstLaunchShowsGuideThenSplashGoesToLogin() {
        assertEquals(Arrays.asList(GuideViewPager.class.getName(), LoginActivity.class.getName()), launch());

        GuideViewPager guide = Robolectric.buildActivity(GuideViewPager.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
        guide.findViewById(R.id.guide_start).performClick();
        assertTrue(guide.isFinishing());

        assertEquals(Arrays.asList(LoginActivity.class.getName()), launch());
    }
}
