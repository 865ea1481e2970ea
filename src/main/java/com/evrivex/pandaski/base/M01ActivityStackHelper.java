/*
 * Tracks live activities through the lifecycle callbacks: each activity is added when it is
 * created and removed when it is destroyed. Once the helper is registered, the list holds exactly
 * the activities between those two events, and exitActivitiesExtraHome walks it to finish them.
 * Activities created before registration never enter the list.
 */
package com.evrivex.pandaski.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evrivex.pandaski.ui.activity_home.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (registered by BaseApplication) so that all of them but the home
 * screen can be closed at once.
 */
public class M01ActivityStackHelper implements Application.ActivityLifecycleCallbacks {

    private static M01ActivityStackHelper instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Creates the single instance lazily; synchronized so that two first callers cannot create two
     * helpers.
     */
    public static synchronized M01ActivityStackHelper getInstance() {
        if (instance == null) {
            instance = new M01ActivityStackHelper();
        }
        return instance;
    }

    private M01ActivityStackHelper() {
    }

    /**
     * Finishes every open activity except MainActivity.
     */
    public void exitActivitiesExtraHome() {
        // Iterates over a copy so that removals made by onActivityDestroyed during the loop cannot
        // disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
