/*
 * A device-admin receiver whose two callbacks only write a log line; it applies no admin policy.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.service;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 设备管理器接收器，记录设备管理器的启用与停用
 */
public class ScreenOffAdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        Log.e("ScreenOffAdminReceiver", "  == 设备管理器使能");
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Log.e("ScreenOffAdminReceiver", "  == 设备管理器没有使能");
    }
}
