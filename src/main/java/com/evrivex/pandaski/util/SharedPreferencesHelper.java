/*
 * Wraps the app's single private preferences file with typed getters and setters. Every write
 * opens an editor and applies it at once. Reads therefore see the new value immediately, while the
 * file is written to disk in the background.
 */
package com.evrivex.pandaski.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and login data (user_id, session, ...), one preferences file shared by
 * all screens.
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "pandaski";

    private final SharedPreferences sharedPreferences;

    private SharedPreferencesHelper(Context context) {
        // Application context, so a helper kept by a screen does not hold on to that activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A helper over the app's preferences file (Android keeps one SharedPreferences per file).
     */
    public static SharedPreferencesHelper getInstance(Context context) {
        // Each call returns a new wrapper, and all of them read and write the same file.
        return new SharedPreferencesHelper(context);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply does not block the caller and reports no failure if the write to disk fails.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        // Returns defValue only when the key is missing; a key stored with a different type throws
        // ClassCastException.
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * Removes every stored value.
     */
    public void clear() {
        // Removes every key in the file, so login data and settings are cleared alike.
        sharedPreferences.edit().clear().apply();
    }
}
