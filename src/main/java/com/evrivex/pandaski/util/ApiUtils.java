package com.evrivex.pandaski.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Device brand, system version and the app's version name.
 */
public class ApiUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The app's version name, e.g. "1.2.0"; "" when it cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            return getVersionName(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        String versionName = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName;
        return versionName == null ? "" : versionName;
    }
}
