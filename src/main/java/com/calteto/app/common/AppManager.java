/*
 * Registry of open activities for the whole process. BaseActivity adds each one in onCreate and
 * removes it in onDestroy, and finishAllActivity finishes them all at once. These calls come from
 * activity lifecycle callbacks, which run on the main thread.
 */
package com.calteto.app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities; each registers itself when created and leaves when destroyed.
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Created lazily; synchronized, so first calls made at the same time still create one
     * instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first equal entry; an activity that was never added leaves the list
        // unchanged.
        activities.remove(activity);
    }

    /**
     * Finishes every registered activity. Works on a copy, since each one leaves the list when it
     * is destroyed.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once because finish() only schedules destruction; the later removeActivity
        // calls then find nothing to remove.
        activities.clear();
    }
}
