/*
 * A bound service whose binder lets a client replace a string field and get the service instance.
 * It also holds an optional data callback. Apart from logging, its lifecycle methods record the
 * closed state and stop the service when its task is removed, and ask to be recreated with
 * START_STICKY after being killed.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocationClient;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.util.LogUtil;

public class LocationService_v3 extends Service {
    private AMapLocationClient mLocationClient;

    private String data = "默认消息";


    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.error("--onBind()--");
        // Returns a new binder on each bind call; each binder writes to the same service fields.
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public void setData(String data) {
            LocationService_v3.this.data = data;
        }

        /**
         * Package-private, so only classes in this package can get the service instance through
         * the binder.
         */
        LocationService_v3 getService() {
            return LocationService_v3.this;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.error("track 服务创建");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }


    @Override
    public void onTrimMemory(int level) {
        LogUtil.error("内存不足，服务扑gai了" + "   扑gai等级 == " + level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.error("内存不足，服务扑gai了");
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        BaseApplication.sharedPreferencesHelper.putString("skiState", "关闭轨迹服务");
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.error("--onUnbind()--");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogUtil.error("--onDestroy()--");
        super.onDestroy();
    }

    public interface DataCallback {
        void dataChanged(String data);
    }

    /**
     * Null until setDataCallback is called.
     */
    DataCallback dataCallback = null;

    public DataCallback getDataCallback() {
        return dataCallback;
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

}
