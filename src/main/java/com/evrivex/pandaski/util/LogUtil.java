/*
 * Thin wrappers over android.util.Log that use fixed app tags, plus one method that takes the
 * caller's tag. String.valueOf makes a null message print as "null".
 */
package com.evrivex.pandaski.util;

import android.util.Log;

/**
 * Logcat output of the app; network traffic goes under its own tag.
 */
public class LogUtil {

    private static final String TAG = "pandaski";
    private static final String TAG_NETWORK = "pandaski-network";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void network(String msg) {
        // Network traffic is logged at debug level under its own tag, so it can be filtered apart
        // from the app's other output.
        Log.d(TAG_NETWORK, String.valueOf(msg));
    }
}
