/*
 * Static helpers that build an Intent for a given screen class and start it. Extras are copied in
 * only when a Bundle is given, and a plain Context that is not an Activity gets
 * FLAG_ACTIVITY_NEW_TASK. One overload starts the screen with a shared-element transition, another
 * clears the screens above an existing instance, and another starts the screen for a result.
 */
package com.evrivex.pandaski.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Starts screens, with or without extras.
 */
public class ActivityUtils {

    /**
     * Used only when the shared view has no transition name yet; the view in the new screen must
     * carry the same name for the transition to match.
     */
    private static final String SHARED_ELEMENT_NAME = "shared_view";

    public static void startActivity(Context context, Class<?> cls) {
        // Starts the screen with no extras, via the overload below.
        startActivityForBundleData(context, cls, null);
    }

    /**
     * Starts cls with the given extras (none when null).
     */
    public static void startActivityForBundleData(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts cls with the extras; sharedView moves into the new screen as a shared element.
     */
    public static void startActivityForBundleData(Activity activity, Class<?> cls, Bundle bundle, View sharedView) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // An existing transition name is kept, so views already named in the layout still match
        // their counterpart in the new screen.
        if (ViewCompat.getTransitionName(sharedView) == null) {
            ViewCompat.setTransitionName(sharedView, SHARED_ELEMENT_NAME);
        }
        // The name is read back after the default may have been set, so it is never null here.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, sharedView, ViewCompat.getTransitionName(sharedView));
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * Starts cls with the extras, clearing the screens above an existing instance of it.
     */
    public static void startActivityAndClear(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // If cls is already in the task, the screens above it are finished. Under the standard
        // launch mode the old instance is recreated rather than reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // No extras are passed. The result comes back to activity's onActivityResult with
        // requestCode.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
