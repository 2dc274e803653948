/*
 * Checks the launch sequence: WelcomeActivity (the splash) shows the guide pager on first launch,
 * then starts LoginActivity once its fade has run. launch collects the intents the splash started,
 * and coveredByGuide imitates the splash being stopped by the guide before the fade begins. The
 * tests then show that finishing the guide by its start button keeps it from appearing again,
 * while leaving it with back makes the restarted splash finish.
 */
package com.garradex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    /** Launches the splash, lets its fade run out, and returns the screens it started, in order. */
    private static List<String> launch() {
        // Each test starts from freshStart, so the first launch here is the app's first run.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash finishes only after its fade animation, so the test polls instead of checking
        // at once.
        TestSupport.waitFor(welcome::isFinishing);
        List<String> started = new ArrayList<String>();
        // The shadow hands back the most recently started intent first, so inserting each at the
        // front of the list restores the order of starting.
        for (Intent i; (i = shadowOf(welcome).getNextStartedActivity()) != null; )
            started.add(0, i.getComponent().getClassName());
        return started;
    }

    @Test
    public void firstLaunchShowsGuideThenSplashGoesToLogin() {
        // On a first run the splash starts both the guide and, after its fade, the login screen.
        assertEquals(Arrays.asList(GuideViewPager.class.getName(), LoginActivity.class.getName()), launch());

        // The start button is clicked after the pager has moved to page index 2.
        GuideViewPager guide = Robolectric.buildActivity(GuideViewPager.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
        guide.findViewById(R.id.guide_start).performClick();
        assertTrue(guide.isFinishing());

        // Once the guide was finished with its start button, a later launch goes straight to
        // login.
        assertEquals(Arrays.asList(LoginActivity.class.getName()), launch());
    }

    /** Opens the splash until the guide that it opens covers and stops it, before its fade starts. */
    private static ActivityController<WelcomeActivity> coveredByGuide() {
        // Stopping right after start stands for the guide covering the splash, so the splash never
        // reaches resume and its fade.
        return Robolectric.buildActivity(WelcomeActivity.class).create().start().stop();
    }

    @Test
    public void relaunchAfterBackOutOfGuideGoesOnToLoginWhenGuideIsFinished() {
        ActivityController<WelcomeActivity> first = coveredByGuide();
        // Leaving the guide with back does not count as having finished it.
        Robolectric.buildActivity(GuideViewPager.class).setup().get().onBackPressed();
        // Restarting the covered splash after a backed-out guide makes it finish instead of going
        // on.
        first.restart();
        assertTrue(first.get().isFinishing());

        // A second covered splash, this time with the guide finished by its start button.
        ActivityController<WelcomeActivity> again = coveredByGuide();
        GuideViewPager guide = Robolectric.buildActivity(GuideViewPager.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
        guide.findViewById(R.id.guide_start).performClick();
        again.restart();
        // After a finished guide the restarted splash stays open and waits for its fade.
        assertFalse(again.get().isFinishing());
        // Resuming and showing the splash starts the fade, whose end opens the login screen.
        again.resume().visible();
        TestSupport.waitFor(again.get()::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
