/*
 * Thin pass-through to android.util.Log at five levels, with each call gated by one compile-time
 * flag.
 */
package com.evrivex.pandaski.jpush.library;

import android.util.Log;

/**
 * 描述 极光推送的log
 */

public class Logger {
    //自定义的全局变量控制log的打印
    private static final boolean LOG_ENABLE = true;

    /**
     * With LOG_ENABLE set to true every call reaches Log; setting it to false silences all five
     * methods at once.
     */
    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }

}
