/*
 * Keeps a static list of live activities in creation order, which other code can search by class
 * or for the front screen. currentActivity relies on that order when it scans from the end.
 */
package com.games.ea.Base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every live activity: BaseActivity adds itself in onCreate and leaves in onDestroy.
 */
public class AppManager {
    /**
     * Static, so it lasts as long as the process; an activity stays referenced until
     * removeActivity is called for it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Adding the same activity twice is ignored, so a single removeActivity always removes it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The live instance of cls, or null when none is registered.
     */
    public static Activity getActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Needs an exact class match, so a subclass instance does not count; when several
            // instances exist, the oldest is returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The most recently created activity that is not finishing (the one in front), or null.
     */
    public static Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Skips activities that are finishing but not yet destroyed, which are still in the
            // list.
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }
}
