// Stand-in for the JPush SDK's entry point (not served): records alias, tags and the stopped/resumed state in SharedPreferences; no network, so no registration.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    /** The last context given; calls made with a null context use it. */
    private static Context lastContext;
    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        prefs(context);
    }

    /** Empty: registration needs the push server, which the stand-in never reaches. */
    public static String getRegistrationID(Context context) {
        prefs(context);
        return "";
    }

    public static void stopPush(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_STOPPED, true).apply();
        }
    }

    public static void resumePush(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_STOPPED, false).apply();
        }
    }

    public static boolean isPushStopped(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs != null && prefs.getBoolean(KEY_STOPPED, false);
    }

    /** Records the alias; sequence only tags the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putString(KEY_ALIAS, alias).apply();
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().remove(KEY_ALIAS).apply();
        }
    }

    /** Replaces the recorded tags. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putStringSet(KEY_TAGS, tags == null ? Collections.<String>emptySet() : new LinkedHashSet<>(tags)).apply();
        }
    }

    /** Removes the given tags from the recorded ones. */
    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null && tags != null) {
            Set<String> kept = new LinkedHashSet<>(prefs.getStringSet(KEY_TAGS, Collections.<String>emptySet()));
            kept.removeAll(tags);
            prefs.edit().putStringSet(KEY_TAGS, kept).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        if (context != null) {
            lastContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return lastContext == null ? null : lastContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
