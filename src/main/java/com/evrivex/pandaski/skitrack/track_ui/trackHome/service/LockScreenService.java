package com.evrivex.pandaski.skitrack.track_ui.trackHome.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.skitrack.track_ui.trackLockScreenActivity;

/**
 * Started by trackHomeActivity's lock button, stopped by trackLockScreenActivity's slide to unlock.
 * While it runs, the screen going off during a recording opens trackLockScreenActivity over the
 * lock screen. The lock button turns the screen off before starting this service, so a screen that
 * is already off at start opens it at once.
 */
public class LockScreenService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                showLockScreen();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // The flag exists from API 33; system broadcasts such as SCREEN_OFF still arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(screenOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenOffReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null && !powerManager.isInteractive()) {
            showLockScreen();
        }
        return START_NOT_STICKY;
    }

    /**
     * Only while a recording exists: skiState is set and not "关闭轨迹服务" (running, paused or
     * running in the background).
     */
    private void showLockScreen() {
        String skiState = BaseApplication.sharedPreferencesHelper == null ? ""
                : BaseApplication.sharedPreferencesHelper.getString("skiState", "");
        if (TextUtils.isEmpty(skiState) || "关闭轨迹服务".equals(skiState)) {
            return;
        }
        Intent intent = new Intent(this, trackLockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
