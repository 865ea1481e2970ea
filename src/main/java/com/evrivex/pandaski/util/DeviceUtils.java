/*
 * Reads the phone's model name from android.os.Build.
 */
package com.evrivex.pandaski.util;

import android.os.Build;

/**
 * The phone model.
 */
public class DeviceUtils {

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
