/*
 * Gives static access to the application context, its resources and the main-thread handler, all
 * taken from UHomePageFragment. A dp-to-pixel conversion is built on those resources.
 */
package com.garradex.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.garradex.activity.UHomePageFragment;

public class ContextUtil {

	public static int dpToPx(int dp)
	{
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Adding 0.5 before truncation rounds non-negative results to the nearest pixel. 10 dp at
		// density 1.5 gives 15.5, so 15; 5 dp at 1.5 gives 8.0, so 8.
		return (int)(dp * metrics.density + 0.5f);
	}
	
	public static Context getAppContext()
	{
		return UHomePageFragment.getAppContext();
	}
	
	public static void removeCallbacks(Runnable r)
	{
		// Removes only pending posts of this exact Runnable instance; one that has already run is
		// unaffected.
		getMainHandler().removeCallbacks(r);
	}
	
	/**
	 * The runnable runs on the main handler after delayedMillis. It is cancelled via
	 * removeCallbacks with the same instance.
	 */
	public static void postDelayed(Runnable r, int delayedMillis)
	{
		getMainHandler().postDelayed(r, delayedMillis);
	}
	
	public static Resources getResources()
	{
		return getAppContext().getResources();
	}
	
	public static Handler getMainHandler()
	{
		return UHomePageFragment.getMainHandler();
	}
	
}
