/*
 * Keeps one shared list of activities and closes them in last-in order. addActivity appends an
 * activity, and removeActivity finishes an activity only when it is the most recently added one.
 * getInstance creates its single instance lazily, under the class lock.
 */
package com.garradex;

import android.app.Activity;
import android.app.Application;

import com.garradex.activity.BaseActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Application Manager (Singleton)
 */
public class AppManager extends Application {

    /**
     * Kept in insertion order, so the last element is always the newest activity.
     */
    private List<Activity> activities = new LinkedList<Activity>();

    private AppManager() {
    }

    // singleton
    private static AppManager instance;

    public synchronized static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        try {
            // An empty list makes get(-1) throw, and the catch below absorbs that. Any activity
            // other than the last one is left in the list and is not finished.
            if (activity == activities.get(activities.size() - 1)) {
                activities.remove(activity);
                ((BaseActivity) activity).finishActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
