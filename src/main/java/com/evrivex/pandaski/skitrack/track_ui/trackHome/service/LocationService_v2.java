/*
 * A foreground service that records a ski track. On creation it posts a persistent notification,
 * starts a once-per-second timer and high-accuracy location updates, and registers a receiver for
 * screen and control broadcasts. Each accepted fix becomes a position that goes through a
 * smoothing filter and the calculation helper, and is broadcast together with every position kept
 * so far. Pause and continue broadcasts stop and restart both the timer and the location client,
 * carrying elapsed seconds across in lastcut. A one-off submission broadcast pulls track data from
 * the helper and broadcasts a filled-in summary, and onDestroy broadcasts a submission request
 * before saveData tears everything down.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcelable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.PSMASmoothPathTool;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackData;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataEPosition;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.util.Constant;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.Timers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class LocationService_v2 extends Service {
    /**
     * Created lazily in startLocation and reused across pause and continue, so each restart only
     * swaps its option object.
     */
    private AMapLocationClient mLocationClient;

    /**
     * The same id is used by startForeground and by the cancel in saveData, so both act on one
     * notification.
     */
    public final int notificationID = 1;
    NotificationManager notifyManager;
    Notification notification;
    Notification.Builder builder;

    /**
     * Stays null until a fix arrives whose area name matches a snow keyword; after that it is sent
     * with every location broadcast and summary.
     */
    String skifieldname;
    /**
     * Nothing in this class changes it, so every position tid and the summary track id are 1.
     */
    private int position_id = 1;

    /**
     * Both timer fields are set to null on pause so StartTimer builds fresh ones, because a
     * cancelled java.util.Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask timerTask;
    TrackData trackData = new TrackData();
    /**
     * Total recorded seconds, written by the timer thread every second and read by getStringTime
     * and ComputeDistance.
     */
    long cut;
    //接收屏幕状态及计时控制的广播
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {//广播接收器
            // requireNonNull throws on an action-less intent, and the default label falls into the
            // empty screen-on case, so unknown actions do nothing.
            switch (Objects.requireNonNull(intent.getAction())) {
                default:
                case Intent.ACTION_SCREEN_ON: {//屏幕亮

                    break;
                }
                case Intent.ACTION_SCREEN_OFF: {//屏幕黑

                    break;
                }
                case "changevoice": {

                    break;
                }
                //继续计时
                case "continue_time": {
                    // Resetting the reference time before restarting means the timer counts only
                    // from now, while lastcut supplies the seconds recorded before the pause; for
                    // example, 120 s before the pause plus 5 s after it gives cut = 125.
                    lastTimeStamp = System.currentTimeMillis();
                    StartTimer();
                    break;
                }
                //暂停计时
                case "stop_time": {
                    PauseTimer();
                    break;
                }

                //提交一次轨迹数据
                case "SubmissionDataOnce": {
                    LogUtil.error("服务：我开始接收数据了");
                    // Replaces the service's trackData with the helper's current data;
                    // ComputeDistance then broadcasts a summary only if it holds points.
                    trackData = calculation.getTestTrackData();
                    ComputeDistance(trackData);
                    break;
                }
            }
        }
    };

    //切换时来此处理定位时间加成
    long lastTimeStamp = System.currentTimeMillis();
    /**
     * Stays 0 until the first pause, so before then cut is just the seconds since lastTimeStamp.
     */
    long lastcut = 0;
    private LocationServiceCalculation calculation;
    /**
     * Last fix that passed the quality check, kept even if the smoothing filter rejects it; used
     * to drop a fix in the same second.
     */
    private TrackDataEPosition positionData;
    /**
     * Grows for the service's whole life, and the full list is put into each location broadcast.
     */
    private List<TrackDataEPosition> trackDataEPositionList;

    public LocationService_v2() {
        // The application context comes from BaseApplication because a service's own Context is
        // attached only after construction.
        calculation = new LocationServiceCalculation(BaseApplication.getAppContext());
        positionData = new TrackDataEPosition();

        trackDataEPositionList = new ArrayList<>();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.error("track 服务创建");
        // The notification is built first so that onStartCommand's startForeground gets a non-null
        // notification; StartTimer also starts location updates.
        CreatNotification();
        StartTimer();
        CreatReceivcer();
        // Start time, formatted from whole seconds, that is sent with every accepted location.
        starttime = Timers.getDataString2(System.currentTimeMillis() / 1000);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command reposts the same foreground notification; START_NOT_STICKY means the
        // system does not recreate the service after killing it.
        startForeground(notificationID, notification);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service supports starting only; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // The submission request is broadcast before saveData unregisters this service's receiver.
        Intent intent = new Intent();
        intent.setAction("SubmissionData");
        intent.setPackage(getPackageName());
        getApplicationContext().sendBroadcast(intent);
        saveData();
        super.onDestroy();

    }

    @Override
    public void onTrimMemory(int level) {
        LogUtil.error("咋死的");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.error("咋死的");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Records the closed state and stops the service, which runs onDestroy and so saveData.
        BaseApplication.sharedPreferencesHelper.putString("skiState", "关闭轨迹服务");
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }


    public void saveData() {
        // Teardown runs in order: unregister the receiver so no stop or continue broadcast can
        // restart timing, remove the notification, cancel timing, then stop and destroy the
        // location client. unregisterReceiver throws if the receiver is already unregistered, so
        // this must run only once per registration.
        unregisterReceiver(receiver);
        stopForeground(true);
        notifyManager.cancel(notificationID);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        stopLocation();
        mLocationClient.onDestroy();
        LogUtil.error("track 服务关闭");
        BaseApplication.sharedPreferencesHelper.putString("skiState", "关闭轨迹服务");
    }

    //注册广播接收器
    private void CreatReceivcer() {
        IntentFilter mfilter = new IntentFilter();
        mfilter.addAction(Intent.ACTION_SCREEN_OFF);
        mfilter.addAction(Intent.ACTION_SCREEN_ON);
        mfilter.addAction("stop_time");
        mfilter.addAction("continue_time");
        mfilter.addAction("changevoice");
        //接收活动传来的全部广播来提交数据
        mfilter.addAction("SubmissionDataOnce");
        // The RECEIVER_NOT_EXPORTED flag exists from API 33 and keeps other apps from sending the
        // custom actions; before 33 a signature permission that only this app holds does the same.
        if (Build.VERSION.SDK_INT >= 33) {
            // Receives screen on and off broadcasts plus the app's own control actions (stop_time,
            // continue_time, changevoice, SubmissionDataOnce).
            registerReceiver(receiver, mfilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, mfilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

    }


    //创建Builder
    private void CreatNotification() {
        notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification must belong to a channel, so one is created and the builder
        // is bound to it.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel("pandaski_01", "熊猫滑雪", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("滑雪轨迹");
            notifyManager.createNotificationChannel(mChannel);
            builder = new Notification.Builder(this, "pandaski_01");
            builder.setChannelId("pandaski_01");
        } else {
            builder = new Notification.Builder(this)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setLights(Color.parseColor("#000000"), 1000, 0)
                    .setSound(null, null);
        }
        Intent foreIntent = new Intent(this, MainActivity.class);
        PendingIntent foreServiceIntent = PendingIntent.getActivity(this, 0, foreIntent, 0);
        //设置通知图标
        builder.setSmallIcon(R.mipmap.icon);
        //设置标题
        builder.setContentTitle("熊猫滑雪轨迹服务");
        //设置内容
        String cutdistance = String.valueOf(trackData.getDistance());
        // Shows the distance divided by 1000, e.g. 2500 becomes 2.5. It is read once at creation,
        // and nothing here rebuilds the notification, so the text stays at the initial value.
        Double temper = Double.valueOf(cutdistance) / 1000;
        builder.setContentText("当前距离 " + temper + " KM");
        //设置清除可否
        builder.setAutoCancel(false);
        //设置接入意图
        builder.setContentIntent(foreServiceIntent);
        //设置仅仅首次振动
        builder.setOnlyAlertOnce(true);
        //设置为常驻前台服务
        notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification from being swiped or cleared while the service
        // runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
    }


    /**
     * Reuses the existing timer and task, or creates them after a pause has set them to null, then
     * schedules the task every second and starts location updates.
     */
    private void StartTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Elapsed time is seconds since lastTimeStamp plus lastcut. For example,
                    // resuming with lastcut 120 and 7 s later gives cut = 127.
                    long now = System.currentTimeMillis();
                    //当前时间 减去 切换时的时间 得到切换面之间的秒数
                    cut = (now - lastTimeStamp) / 1000;
                    //如果有切换到主页面 切换的时间成为加成
                    if (lastcut > 0) {
                        cut = cut + lastcut;
                    }
                    //当 cut 大于1秒的时候再传送广播
                    if (cut > 1) {
                        // This runs only when cut exceeds 1, so for the first two seconds after
                        // the start no gpsTime broadcast is sent.
                        Intent intent = new Intent();
                        intent.putExtra("cutTime", getStringTime());
                        intent.setAction("gpsTime");
                        intent.setPackage(getPackageName());
                        //存送秒数
                        getApplicationContext().sendBroadcast(intent);
                    }
                }
            };
        }
        if (timer != null) {
            // Delay 0 and period 1000 ms: the first tick runs at once, then one runs each second.
            timer.schedule(timerTask, 0, 1000);
        }
        // Location updates start and stop together with the timer, so a pause also stops
        // collecting fixes.
        startLocation();
    }

    /**
     * Formats cut as hours, minutes and seconds with no wrap on hours; for example, 3725 gives
     * 01:02:05. It returns an empty string while paused, when the timer is null.
     */
    public String getStringTime() {
        if (timer != null) {
            long timeStamp = cut;
            // Hours come from whole 3600-second blocks; minutes come from the remainder divided by
            // 60.
            long hour = timeStamp / 3600;
            long minute = timeStamp % 3600 / 60;
            long second = timeStamp % 60;
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        } else {
            return "";
        }
    }

    private void PauseTimer() {
        LogUtil.debug("计时器销毁");
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // cut already includes the previous lastcut, so pauses accumulate; for example, 120 s,
        // then a resume of 30 s, gives lastcut 150 at the second pause.
        lastcut = cut;
        stopLocation();

    }


    /**
     * Builds a new option set on every start (high accuracy, continuous, no cache, sensors and
     * address on) and installs the listener before starting.
     */
    void startLocation() {
        //初始化定位客户端
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        }
        //针对此服务 单独设置一个OPTION
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为true，强制刷新。
        mLocationOption.setWifiScan(true);
        //不使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
        //获取最近3s内精度最高的一次定位结果：
        mLocationOption.setOnceLocationLatest(true);
        // Requests a fix every 2000 ms, while the timer ticks every 1000 ms.
        mLocationOption.setInterval(2000);
        //设置传感器开启
        mLocationOption.setSensorEnable(true);
        mLocationOption.setNeedAddress(true);
        //设置选项
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(locationListener);
        //开启定位
        mLocationClient.startLocation();

    }

    void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
    }


    private String starttime;

    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            //解析定位结果
            if (location.getAoiName().contains("雪场")
                    || location.getAoiName().contains("滑雪")
                    || location.getAoiName().contains("雪")) {
                //保存当前滑雪场名称
                skifieldname = location.getAoiName();
                BaseApplication.sharedPreferencesHelper.putString("skiName", skifieldname);
            }

            // A fix is kept only if its time is positive, longitude and altitude are above 0,
            // accuracy is under 10 and its location type is not 6. Otherwise it is logged and not
            // broadcast.
            if (location.getTime() > 0
                    && location.getLongitude() > 0
                    && location.getAltitude() > 0
                    && location.getAccuracy() < 10
                    && location.getLocationType() != 6) {
                Intent intent = new Intent();
                intent.putExtra("skiName", skifieldname);
                intent.putExtra("Longitude", location.getLongitude());
                intent.putExtra("Latitude", location.getLatitude());
                intent.putExtra("elev", location.getAltitude());
                intent.putExtra("startTime", starttime);
                // Timestamps are compared in whole seconds, so a second fix in the same second
                // adds no new point, though the broadcast is still sent.
                if (positionData.getTimestamp() != (location.getTime() / 1000)) {
                    TrackDataEPosition position = new TrackDataEPosition();
                    position.setLatitude(location.getLatitude());
                    position.setLongitude(location.getLongitude());
                    position.setAltitude(location.getAltitude());
                    position.setSpeed(location.getSpeed());
                    position.setTimestamp(location.getTime() / 1000);
                    position.setAccuracy(location.getAccuracy());
                    position.setTid(position_id);
                    // positionData is updated before filtering, so the duplicate check compares
                    // against the last fix that passed the quality check, whether or not the
                    // smoothing filter kept it.
                    positionData = position;
                    if (new PSMASmoothPathTool().filterPos(position)) {
                        记录轨迹所有点(position, Constant.UserTrackData.isFinish);
                        trackDataEPositionList.add(position);
                    }

                }
                // The cast is valid because the list is created as an ArrayList in the
                // constructor.
                intent.putParcelableArrayListExtra("trackdataPoints", (ArrayList<? extends Parcelable>) trackDataEPositionList);

                intent.setAction("UpDataToActTitle");
                intent.setPackage(getPackageName());
                getApplication().sendBroadcast(intent);

            } else {
                // Logs the accuracy, altitude and time of each rejected fix.
                LogUtil.error("定位点精度不准确不参与计算 == 定位类型 == 6   定位精度 == " + location.getAccuracy() + "   定位海拔 == " + location.getAltitude() + "   定位时间 == " + location.getTime());
            }


        }

    };

    /**
     * Forwards each point and the finish flag to the calculation helper, which accumulates the
     * data later read by getTestTrackData.
     */
    private void 记录轨迹所有点(TrackDataEPosition position, boolean isSKi) {
        calculation.LocationServiceCalculation(position, isSKi);
    }


    /**
     * Returns early when there are no points, so no summary is broadcast. Otherwise the start and
     * end fields come from the first and last points, whose timestamps are in seconds.
     */
    private void ComputeDistance(TrackData trackData) {
        if (trackData.getPoints().size() == 0) {
            return;
        }
        trackData.setTrackid(String.valueOf(position_id));
        trackData.setSkifieldname(skifieldname);
        trackData.setStarttime(((TrackDataEPosition) trackData.getPoints().get(0)).getTimestamp() + "");
        trackData.setEndtime(((TrackDataEPosition) trackData.getPoints().get(trackData.getPoints().size() - 1)).getTimestamp() + "");
        trackData.setStartlatitude(((TrackDataEPosition) trackData.getPoints().get(0)).getLatitude() + "");
        trackData.setStartlongitude(((TrackDataEPosition) trackData.getPoints().get(0)).getLongitude() + "");
        trackData.setEndlatitude(((TrackDataEPosition) trackData.getPoints().get(trackData.getPoints().size() - 1)).getLatitude() + "");
        trackData.setEndlongitude(((TrackDataEPosition) trackData.getPoints().get(trackData.getPoints().size() - 1)).getLongitude() + "");
        // Duration is the timer's elapsed seconds, not the span between the first and last points.
        trackData.setTime(cut + "");
        trackData.setDaytime(Timers.getDataString1((((TrackDataEPosition) trackData.getPoints().get(trackData.getPoints().size() - 1)).getTimestamp())));
        trackData.setAddtime(Timers.getDataString2((((TrackDataEPosition) trackData.getPoints().get(trackData.getPoints().size() - 1)).getTimestamp())));
        // Fixed flags on the summary: board type 1, not terminated, not uploaded.
        trackData.setBoardtype("1");
        trackData.setIsTerminate("0");
        trackData.setIsuploadserver("0");
        Intent intent = new Intent();
        intent.putExtra("trackdata", trackData);
        intent.setAction("UpDataToAct");
        intent.setPackage(getPackageName());
        getApplicationContext().sendBroadcast(intent);


    }

    private void submitData(TrackData trackData) {
        Intent intent = new Intent();

        intent.putExtra("trackdata", trackData);
        intent.setPackage(getPackageName());
        getApplicationContext().sendBroadcast(intent);
    }

    private void EndCompute(List<TrackDataEPosition> list) {
        if (trackData != null && trackData.getPoints().size() > 0) {
            trackData.getPoints().clear();
        }

        if (list != null && list.size() > 1) {
            long last = list.get(list.size() - 1).getTimestamp();
            TrackDataEPosition positionsData;
            boolean isFinish;
            for (int i = 0; i < list.size(); i++) {
                TrackDataEPosition position = list.get(i);
                isFinish = last == position.getTimestamp();
                positionsData = new TrackDataEPosition();
                positionsData.setTimestamp(position.getTimestamp());
                positionsData.setSpeed(position.getSpeed());
                positionsData.setAltitude(position.getAltitude());
                positionsData.setLongitude(position.getLongitude());
                positionsData.setLatitude(position.getLatitude());
                记录轨迹所有点(positionsData, isFinish);

            }
        }
    }


}
