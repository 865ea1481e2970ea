/*
 * Keeps one process-wide list of activities that callers add, so they can later be finished by
 * class or all at once. The first add also registers application lifecycle callbacks. These
 * callbacks drop each activity from the list when it is destroyed, so destroyed screens are not
 * kept referenced. finishActivity and finishAllActivity loop over a copy of the list, because
 * entries are removed while they iterate.
 */
package com.evrivex.pandaski.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that registered themselves here can be closed together, e.g. the login flow after a
 * successful login.
 */
public class FinishActivityManager {

    private static FinishActivityManager sManager;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Makes sure the lifecycle callbacks are registered only once for this manager.
     */
    private boolean mCallbacksRegistered;

    private FinishActivityManager() {
    }

    public static synchronized FinishActivityManager getManager() {
        if (sManager == null) {
            sManager = new FinishActivityManager();
        }
        return sManager;
    }

    public void addActivity(Activity activity) {
        if (!mCallbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(
                    new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                        }

                        @Override
                        public void onActivityStarted(Activity a) {
                        }

                        @Override
                        public void onActivityResumed(Activity a) {
                        }

                        @Override
                        public void onActivityPaused(Activity a) {
                        }

                        @Override
                        public void onActivityStopped(Activity a) {
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                        }

                        @Override
                        public void onActivityDestroyed(Activity a) {
                            // Removing an activity that was never added, or that a finish call
                            // already removed, changes nothing.
                            activities.remove(a);
                        }
                    });
            mCallbacksRegistered = true;
        }
        // Duplicate adds are ignored, so each activity appears in the list at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes and forgets every registered activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Only an exact class match is finished; a subclass of cls is left open.
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes and forgets every registered activity.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities that are already finishing are skipped, so finish is not called on them
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared right away, so the destroy callbacks that follow find nothing left
        // to remove.
        activities.clear();
    }
}
