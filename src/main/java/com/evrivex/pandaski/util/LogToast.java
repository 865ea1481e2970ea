/*
 * Shows a Toast with the given message on the passed context, with either the short or the long
 * system duration.
 */
package com.evrivex.pandaski.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class LogToast {

    public static void showToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
