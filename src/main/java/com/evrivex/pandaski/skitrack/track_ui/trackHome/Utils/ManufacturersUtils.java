package com.evrivex.pandaski.skitrack.track_ui.trackHome.Utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.evrivex.pandaski.util.LogUtil;

/**
 * Battery-optimisation check and the vendors' own background-run (auto start) settings pages, which
 * keep the tracking service alive with the screen off. A page that does not exist on the device
 * falls back to the vendor's security app, then to this app's system details page.
 */
public class ManufacturersUtils {

    /**
     * True when the system lets this app run without battery optimisation (always so before
     * Android 6, which has none).
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void goHuaweiSetting(Context context) {
        showActivity(context, "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
    }

    public static void goXiaomiSetting(Context context) {
        showActivity(context, "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    public static void goOPPOSetting(Context context) {
        showActivity(context, "com.coloros.phonemanager", null);
    }

    public static void goVIVOSetting(Context context) {
        showActivity(context, "com.iqoo.secure", null);
    }

    public static void goMeizuSetting(Context context) {
        showActivity(context, "com.meizu.safe", null);
    }

    public static void goSamsungSetting(Context context) {
        showActivity(context, "com.samsung.android.sm", null);
    }

    public static void goLetvSetting(Context context) {
        showActivity(context, "com.letv.android.letvsafe",
                "com.letv.android.letvsafe.AutobootManageActivity");
    }

    public static void goSmartisanSetting(Context context) {
        showActivity(context, "com.smartisanos.security", null);
    }

    /**
     * Opens activityName of packageName, or the package's launcher screen when activityName is null
     * or cannot be started, or this app's details page when the package is missing.
     */
    private static void showActivity(Context context, String packageName, String activityName) {
        if (activityName != null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, activityName));
            if (start(context, intent)) return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null && start(context, launch)) return;
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.setData(Uri.parse("package:" + context.getPackageName()));
        start(context, details);
    }

    private static boolean start(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.error("打开设置页失败 == " + e.getMessage());
            return false;
        }
    }
}
