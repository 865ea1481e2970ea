/*
 * Drives the ski-tracking home screen: it starts, pauses, resumes and ends a location-tracking
 * service, shows the live figures that service broadcasts, and uploads the finished track.
 * Preferences shared with other screens carry the tracking state ("skiState"), whether the screen
 * was last left in the background ("AroundState"), the voice options, cached weather, and the
 * labels of four custom readouts. One dynamically registered receiver takes the service's
 * broadcasts and writes parsed figures into the eight-slot strings array. After every broadcast it
 * pushes that array to both pager fragments, and the summary panel and the custom readouts read
 * the same array. A "SubmissionData" broadcast leads to updata, which either posts the track and
 * opens a web result page or returns to the splash screen when no run was counted, while the map
 * view and the signal listener follow the activity lifecycle.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.MapView;
import com.evrivex.pandaski.Listener.PhoneStatListener;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.gps.HttpCallBack2Listener;
import com.evrivex.pandaski.gps.HttpConfig;
import com.evrivex.pandaski.gps.StatusBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.skitrack.trackSQLiteData.TableCreatSQL;
import com.evrivex.pandaski.skitrack.track_adapter.trackHomeAdapter;
import com.evrivex.pandaski.skitrack.track_bean.TrackWeatherBean;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.CustomMediaPlayer;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.GPSUtils;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.LottieAnimation;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.assist.LottieAnimation_end;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.LocationService_v2;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.LockScreenService;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.ScreenOffAdminReceiver;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackData;
import com.evrivex.pandaski.skitrack.track_ui.trackSettingActivity;
import com.evrivex.pandaski.skitrack.track_ui.trackSplashActivity;
import com.evrivex.pandaski.skitrack.track_utils.MapUtils;
import com.evrivex.pandaski.skitrack.track_view.PageIndicator;
import com.evrivex.pandaski.skitrack.track_view.RevealAnimationLayout;
import com.evrivex.pandaski.skitrack.track_view.StopView;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.ApiUtils;
import com.evrivex.pandaski.util.Constant;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.MD5Util;
import com.evrivex.pandaski.util.NetUtils;
import com.evrivex.pandaski.util.Timers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.util.ArrayList;
import java.util.Objects;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class trackHomeActivity extends BaseAct {

    @BindView(R.id.tvTitleContent)
    TextView tvTitleContent;
    @BindView(R.id.ivImmediatelyStart)
    LottieAnimationView LaView;
    @BindView(R.id.animat_layout)
    RevealAnimationLayout animat_layout;
    /**
     * Not bound by annotation; onCreate looks it up, and every lifecycle callback below forwards
     * to it, because a map view has to receive onCreate, onResume, onPause, onSaveInstanceState
     * and onDestroy from its host.
     */
    private MapView trackMap;
    @BindView(R.id.fl_lottie)
    FrameLayout flLottie;
    @BindView(R.id.ivStatistics)
    ImageView ivStatistics;
    @BindView(R.id.tvLat)
    TextView tvLat;
    @BindView(R.id.tvLng)
    TextView tvLng;
    @BindView(R.id.tvElev)
    TextView tvElev;
    @BindView(R.id.tvGPS)
    TextView tvGPS;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.tvCentigrade)
    TextView tvCentigrade;
    @BindView(R.id.ivStart)
    ImageView ivStart;
    @BindView(R.id.ivStop)
    ImageView ivStop;
    @BindView(R.id.ivEnd)
    StopView ivEnd;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.view_spot)
    LinearLayout viewSpot;
    @BindView(R.id.track_home_content)
    View track_home_content;
    @BindView(R.id.track_home_title)
    View track_home_title;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ll_bottem_0)
    LinearLayout llBottem0;
    @BindView(R.id.ll_bottem_1)
    LinearLayout llBottem1;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.show_view_default)
    LinearLayout show_view_default;
    @BindView(R.id.show_view_custom)
    LinearLayout show_view_custom;
    @BindView(R.id.tvCustom_0_item)
    TextView tvCustom_0_item;
    @BindView(R.id.tvCustom_0)
    TextView tvCustom_0;
    @BindView(R.id.tvCustom_1_item)
    TextView tvCustom_1_item;
    @BindView(R.id.tvCustom_1)
    TextView tvCustom_1;
    @BindView(R.id.tvCustom_2_item)
    TextView tvCustom_2_item;
    @BindView(R.id.tvCustom_2)
    TextView tvCustom_2;
    @BindView(R.id.tvCustom_3_item)
    TextView tvCustom_3_item;
    @BindView(R.id.tvCustom_3)
    TextView tvCustom_3;
    @BindView(R.id.tvShowViewElev)
    TextView tvShowViewElev;
    @BindView(R.id.tvShowViewTime)
    TextView tvShowViewTime;
    @BindView(R.id.tvShowViewDefaultDistance)
    TextView tvShowViewDefaultDistance;
    @BindView(R.id.tvShowViewDefaultTime)
    TextView tvShowViewDefaultTime;
    @BindView(R.id.tvShowViewDefaultSlideNum)
    TextView tvShowViewDefaultSlideNum;
    @BindView(R.id.track_home_show_view)
    View track_home_show_view;

    /**
     * Created in initDetail. onResume re-registers it for signal-strength changes and onPause
     * unregisters it, so signal updates reach tvGPS only while the screen is in front.
     */
    public PhoneStatListener mListener;
    public TelephonyManager mTelephonyManager;

    /**
     * Panel built in initDetail over track_home_content; the upward swipe on the compact summary
     * view calls show() to bring it back.
     */
    private SlideUp slide;

    private MapUtils mapUtils;

    /**
     * Used only by the lock-screen button. adminReceiver names ScreenOffAdminReceiver as the
     * device-admin component whose activation lockNow depends on.
     */
    private DevicePolicyManager policyManager;
    private ComponentName adminReceiver;

    /**
     * The start animation is created only on the foreground path of onCreate. The end animation is
     * created in EndLottieAnimation and closed by the upload callbacks in upDataInfo.
     */
    private LottieAnimation lottieAnimationStart;
    private LottieAnimation_end lottieAnimationEnd;

    /**
     * Countdown player, created only when onCreate sees AroundState "前台"; ivImmediatelyStart later
     * sets its isStop flag.
     */
    private CustomMediaPlayer CustomMedia;

    /**
     * The four preference values are read once, by SkiState from onCreate. Later changes made in
     * the settings screen therefore reach these fields only when the activity is created again.
     * Defaults are "开启" and "男声", so voice prompts play with the non-"女声" clips unless preferences
     * say otherwise.
     */
    private String 语音开关;
    private String 语音男声女声;
    private String skiState;        //轨迹运行状态：开启、暂停、关闭轨迹服务，轨迹服务运行中
    private String AroundState;    //当前轨迹服务运行上下文环境

    private TrackWeatherBean weatherBean;

    /**
     * Y positions of the current touch on the summary view: set on ACTION_DOWN, updated on
     * ACTION_MOVE and compared on ACTION_UP.
     */
    float mPosY = 0;
    float mCurPosY = 0;

    private trackHomeFragment_One trackHomeFragmentOne;
    private trackHomeFragment_Two trackHomeFragmentTwo;

    /**
     * Shared readout slots: 0 distance, 1 max speed, 2 average speed, 3 max slope, 4 fall-raise
     * distance, 5 fall-raise count, 6 lift count, 7 timer text. Slots stay null until first
     * written, and the UI methods show "-" for them.
     */
    String[] strings = new String[8];

    private TableCreatSQL sql = new TableCreatSQL(this);

    /**
     * One event object is reused for every timer post to EventBus instead of a new one per tick.
     */
    MessageEvent messageEvent = new MessageEvent();
    /**
     * Starts as an empty TrackData, so the title case of the receiver can read it before any
     * "UpDataToAct" arrives. Each "UpDataToAct" replaces it, and "SubmissionData" uploads whatever
     * it holds at that moment.
     */
    TrackData trackData_display = new TrackData();


    @Override
    protected void initTitleView() {
        hidetitle();
        // "未知名雪场" is also the placeholder that upDataInfo treats as "no ski field name" when it
        // picks the name to upload.
        tvTitleContent.setText("未知名雪场");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_track_home;
    }

    @Override
    protected void initDetail() {
        // Signal listening starts here and is then toggled by onResume and onPause; the listener
        // gets tvGPS to write into.
        mTelephonyManager = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        mListener = new PhoneStatListener(this, tvGPS);
        // 注册监听器， 监听信号强度变化 LISTEN_SIGNAL_STRENGTHS
        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        trackHomeFragmentOne = new trackHomeFragment_One();
        trackHomeFragmentTwo = new trackHomeFragment_Two();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(trackHomeFragmentOne);
        fragments.add(trackHomeFragmentTwo);

        // Two fragments in a fixed order; both receive the strings array after every broadcast,
        // and PageIndicator draws one dot per fragment (2 here).
        trackHomeAdapter adapter = new trackHomeAdapter(getSupportFragmentManager(), fragments);

        viewpager.setAdapter(adapter);

        viewpager.addOnPageChangeListener(new PageIndicator(baseAct, viewSpot, fragments.size()));

        // The detail panel starts fully shown and slides toward the bottom. Its listener
        // cross-fades it with the compact summary view and the location button.
        slide = new SlideUpBuilder(track_home_content)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        // percent runs from shown to hidden: at 40 the content and title sit at
                        // alpha 0.6 while the summary view and location button sit at 0.4, so
                        // exactly one side is opaque at each end.
                        track_home_content.setAlpha(1 - (percent / 100));
                        track_home_show_view.setAlpha(percent / 100);
                        track_home_title.setAlpha(1 - (percent / 100));
                        ivLocation.setAlpha(percent / 100);
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                        // When the panel is fully hidden, the summary view and location button
                        // become visible. Any other state hides them again, so they can't be
                        // tapped under the panel.
                        if (visibility == View.GONE) {
                            track_home_show_view.setVisibility(View.VISIBLE);
                            ivLocation.setVisibility(View.VISIBLE);

                        } else {
                            track_home_show_view.setVisibility(View.GONE);
                            ivLocation.setVisibility(View.GONE);
                        }
                    }
                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withGesturesEnabled(true)
                .withStartState(SlideUp.State.SHOWED)
                .withSlideFromOtherView(findViewById(R.id.track_home_content))
                .build();

        // Detects an upward swipe on the summary view to reopen the panel.
        track_home_show_view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    mPosY = event.getY();
                    mCurPosY = mPosY;
                    break;
                case MotionEvent.ACTION_MOVE://移动   //获取滑动位置
                    mCurPosY = event.getY();
                    break;
                case MotionEvent.ACTION_UP://松开
                    // dis is negative for an upward move because screen Y grows downward. For
                    // example, down at 300 and up at 260 gives -40; its size is over 25, so the
                    // panel opens. A 20-pixel swipe or any downward swipe does nothing.
                    float dis = mCurPosY - mPosY;

                    if (dis < 0) {
                        //向上滑动
                        if (Math.abs(mCurPosY - mPosY) > 25) { //滑动距离大于25时展开
                            slide.show();
                        }
                    }
                    break;
            }
            // Returning true consumes every touch event on this view, which is needed to keep
            // receiving MOVE and UP after DOWN.
            return true;
        });

        // The end button reports two flags. show toggles the hint image, and finish, which only
        // counts while show is true, ends the session.
        ivEnd.SetListener((show, finish) -> {
            if (show) {
                ivTips.setVisibility(View.VISIBLE);
                if (finish) {
                    // The finish flag and the "关闭轨迹服务" state are written before the service is
                    // stopped, so code that reads them during the shutdown already sees the closed
                    // session.
                    Constant.UserTrackData.isFinish = true;
                    sharedPreferencesHelper.putString("skiState", "关闭轨迹服务");
                    stopService(new Intent(baseAct, LocationService_v2.class));
                    LogUtil.error("停止服务");
                }
            } else {
                ivTips.setVisibility(View.INVISIBLE);
            }
        });


    }

    @OnClick({R.id.ivImmediatelyStart, R.id.ivStatistics, R.id.ivLocation, R.id.ivStop, R.id.ivStart, R.id.iv_Setting, R.id.iv_back, R.id.ivLockScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivImmediatelyStart:
                animat_layout.startAnimal(RevealAnimationLayout.AnimaType.Circle);
                // The map and the removal of the countdown overlay wait 400 ms, so the reveal
                // animation started just above can play before the views swap.
                new Handler().postDelayed(() -> {
                    flLottie.setVisibility(View.GONE);
                    trackMap.setVisibility(View.VISIBLE);
                    LaView.cancelAnimation();
                }, 400);

                // CustomMedia and lottieAnimationStart are only created on the "前台" path of
                // onCreate, so this case depends on that path having run.
                CustomMedia.isStop = true;
                Constant.UserTrackData.isFinish = false;

                // Voice prompts follow the same rule everywhere in this class: nothing plays
                // unless the switch is "开启", "女声" picks the first clip, and any other value picks
                // the second.
                if ("开启".equals(语音开关)) {
                    if ("女声".equals(语音男声女声)) {
                        CustomMediaPlayer customMediaPlayer = new CustomMediaPlayer(baseAct, R.raw.start, null);
                        customMediaPlayer.CustomMediaPlayerInit();
                    } else {
                        CustomMediaPlayer customMediaPlayer = new CustomMediaPlayer(baseAct, R.raw.kaishinan, null);
                        customMediaPlayer.CustomMediaPlayerInit();
                    }
                }

                Intent intent = new Intent(baseAct, LocationService_v2.class);
                // From Android O on, a service started while the app may be in the background has
                // to be started with startForegroundService and must then call startForeground
                // itself; older versions use plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LogUtil.error("启动方式 == startForegroundService");
                    baseAct.startForegroundService(intent);
                } else {
                    LogUtil.error("启动方式 == startService");
                    baseAct.startService(intent);
                }


                lottieAnimationStart.colseAnimation();

                break;
            case R.id.ivLocation:
                mapUtils.LocationOnClick();
                break;
            case R.id.ivLockScreen:
                // The admin prompt is always launched first. startActivityForResult returns at
                // once, so the isAdminActive check below still sees the state from before the user
                // answers: on first use the toast shows and the button has to be tapped again
                // after granting.
                checkAndTurnOnDeviceManager(null);

                if (policyManager.isAdminActive(adminReceiver)) {             //判断设备管理器是否已经激活
                    policyManager.lockNow();                                 //直接锁屏
                    // LockScreenService starts only after the screen has actually been locked
                    // through the device-admin API.
                    startService(new Intent(baseAct, LockScreenService.class));
                } else {
                    showToastShort("没有设备管理权限");
                }
                break;
            case R.id.ivStart:
                // Resume: the bottom bars swap back to the running layout, skiState returns to
                // "开启轨迹服务", and the "continue_time" broadcast follows the voice prompt.
                llBottem0.setVisibility(View.VISIBLE);
                llBottem1.setVisibility(View.GONE);

                Intent intent1 = new Intent();
                intent1.setAction("continue_time");

                sharedPreferencesHelper.putString("skiState", "开启轨迹服务");
                if ("开启".equals(语音开关)) {
                    if ("女声".equals(语音男声女声)) {
                        CustomMediaPlayer customMediaPlayer = new CustomMediaPlayer(baseAct, R.raw.start, null);
                        customMediaPlayer.CustomMediaPlayerInit();
                    } else {
                        CustomMediaPlayer customMediaPlayer = new CustomMediaPlayer(baseAct, R.raw.kaishinan, null);
                        customMediaPlayer.CustomMediaPlayerInit();
                    }
                }

                sendBroadcast(intent1);

                break;
            case R.id.ivStop: {
                // Pause mirrors resume: the bars swap, skiState becomes "暂停轨迹服务", and "stop_time"
                // is broadcast. The screen-off prompt and the weather refresh both check for
                // "开启轨迹服务", so they stay off while paused.
                llBottem0.setVisibility(View.GONE);
                llBottem1.setVisibility(View.VISIBLE);

                // Reuses the intent variable declared in the ivImmediatelyStart case, because all
                // cases share the switch block's scope; a new Intent is assigned, so nothing
                // carries over.
                intent = new Intent();
                intent.setAction("stop_time");

                sharedPreferencesHelper.putString("skiState", "暂停轨迹服务");
                if ("开启".equals(语音开关)) {
                    if ("女声".equals(语音男声女声)) {
                        CustomMediaPlayer customMediaPlayer = new CustomMediaPlayer(baseAct, R.raw.pause, null);
                        customMediaPlayer.CustomMediaPlayerInit();
                    } else {
                        CustomMediaPlayer customMediaPlayer = new CustomMediaPlayer(baseAct, R.raw.zantingnan, null);
                        customMediaPlayer.CustomMediaPlayerInit();
                    }
                }

                sendBroadcast(intent);

                break;
            }
            case R.id.iv_Setting:
                Intent setIntent = new Intent(baseAct, trackSettingActivity.class);
                startActivity(setIntent);
                // Replaces the default activity transition with a fade for the settings screen.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the voice options and both state strings from preferences into fields. Empty defaults
     * for the states match none of the checks in onCreate, so a first launch takes the
     * background-style path and reads cached weather.
     */
    private void SkiState() {

        语音开关 = sharedPreferencesHelper.getString("VoiceSwitch", "开启");
        语音男声女声 = sharedPreferencesHelper.getString("VoiceMenOrWomen", "男声");
        AroundState = sharedPreferencesHelper.getString("AroundState", "");
        skiState = sharedPreferencesHelper.getString("skiState", "");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before anything else, so EventBus events posted during setup, including card
        // switches, already reach MessageThread.
        EventBus.getDefault().register(this);//EventBus订阅者注册

        SkiState();    //读取轨迹服务当前运行状态

        trackMap = findViewById(R.id.trackMap);
        // The saved state goes to the map view so it can restore itself; onSaveInstanceState below
        // supplies it.
        trackMap.onCreate(savedInstanceState);

        // "前台" means entry from the foreground start flow: the countdown animation and countdown
        // voice play, and the map stays hidden until ivImmediatelyStart. Any other value, such as
        // "后台" written by onBackPressed, skips straight to the map.
        if ("前台".equals(AroundState)) {

            View[] views = {flLottie, animat_layout, trackMap};
            lottieAnimationStart = new LottieAnimation(baseAct, LaView, "data.json", views);
            lottieAnimationStart.LottieInitialize();

            CustomMedia = new CustomMediaPlayer(baseAct, R.raw.gril, "倒计时");
            CustomMedia.CustomMediaPlayerInit();

        } else {
            animat_layout.startAnimal(RevealAnimationLayout.AnimaType.Circle);
            flLottie.setVisibility(View.GONE);
            trackMap.setVisibility(View.VISIBLE);
        }

        adminReceiver = new ComponentName(baseAct, ScreenOffAdminReceiver.class);        //设备管理
        policyManager = (DevicePolicyManager) baseAct.getSystemService(Context.DEVICE_POLICY_SERVICE); //设备管理器

        // MapUtils takes the map view found above, so it has to be built after the findViewById
        // call.
        mapUtils = new MapUtils(baseAct, trackMap);
        mapUtils.MapInitialize();

        LogUtil.error("skiState == " + skiState);

        // Weather is fetched from the network only while tracking runs ("开启轨迹服务"); in every other
        // state the values cached by getWeatherData are shown instead.
        if ("开启轨迹服务".equals(skiState)) { //轨迹服务当前是处于运行状态，每次进入当前页面需要更新下天气信息  否则不更新
            getWeatherData();
        } else {
            String weather = sharedPreferencesHelper.getString("skiWeather", "");
            String icon_Android = sharedPreferencesHelper.getString("skiFont_Android", "");
            String temperature = sharedPreferencesHelper.getString("skiTemperature", "");
            // The icon line is set only when a cached icon exists, but the temperature line is
            // always set, even to just the prefix when nothing is cached.
            if (!TextUtils.isEmpty(icon_Android)) {
                tvWeather.setText(Html.fromHtml(icon_Android) + "  " + weather);
            }
            tvCentigrade.setText(Html.fromHtml("&#xe637") + "  " + temperature);
        }

        // The receiver stays registered until onDestroy, so broadcasts still update the views
        // while the activity is paused.
        RegestReceiver();


    }

    @Override
    protected void onResume() {
        super.onResume();
        trackMap.onResume();

        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // Each custom slot's label comes from preferences, with "未配置" when unset. That label
        // matches no case in upDownDataUI_Two, so the slot shows "-".
        if (!TextUtils.isEmpty(sharedPreferencesHelper.getString("CustomData_0", ""))) {
            String CustomData_0 = sharedPreferencesHelper.getString("CustomData_0", "");
            tvCustom_0_item.setText(CustomData_0);
        } else {
            tvCustom_0_item.setText("未配置");
        }
        if (!TextUtils.isEmpty(sharedPreferencesHelper.getString("CustomData_1", ""))) {
            String CustomData_1 = sharedPreferencesHelper.getString("CustomData_1", "");
            tvCustom_1_item.setText(CustomData_1);
        } else {
            tvCustom_1_item.setText("未配置");
        }
        if (!TextUtils.isEmpty(sharedPreferencesHelper.getString("CustomData_2", ""))) {
            String CustomData_2 = sharedPreferencesHelper.getString("CustomData_2", "");
            tvCustom_2_item.setText(CustomData_2);
        } else {
            tvCustom_2_item.setText("未配置");
        }
        if (!TextUtils.isEmpty(sharedPreferencesHelper.getString("CustomData_3", ""))) {
            String CustomData_3 = sharedPreferencesHelper.getString("CustomData_3", "");
            tvCustom_3_item.setText(CustomData_3);
        } else {
            tvCustom_3_item.setText("未配置");
        }

        // Runs after all four labels are set, because upDownDataUI_Two chooses each value by
        // reading the label text back from the view.
        upDownDataUI_Two();

    }

    @Override
    protected void onPause() {
        super.onPause();
        trackMap.onPause();
        // LISTEN_NONE detaches the listener while the screen is not visible; onResume attaches it
        // again.
        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        trackMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        trackMap.onDestroy();
        // Unregistering the EventBus subscriber and the receiver matches the registrations in
        // onCreate, so neither keeps a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);//EventBus订阅者注销
        unregisterReceiver(LocationReceiver);   //注销动态注册的广播接收器
        LogUtil.error("我要注销了");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back marks the context as "后台" so the next onCreate skips the countdown. It
        // also marks tracking as "轨迹服务运行中", whatever the state was before, including paused or
        // closed. That value is not "开启轨迹服务", so the next entry shows cached weather and the
        // screen-off voice stays silent.
        sharedPreferencesHelper.putString("AroundState", "后台");
        sharedPreferencesHelper.putString("skiState", "轨迹服务运行中");
        overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
    }

    /*请求开启设备管理权限*/
    public void checkAndTurnOnDeviceManager(View view) {
        // Opens the system device-admin request for ScreenOffAdminReceiver with request code 0 and
        // an explanation text. The view argument is not read, so it can also be called from code
        // with null.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "开启后就可以使用锁屏功能了...");
        startActivityForResult(intent, 0);
    }

    public void RegestReceiver() {
        LogUtil.error("创建广播接收器");
        // The filter takes two system actions (closing of system dialogs, screen off) and five app
        // actions; each one is handled by a case in LocationReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);        //监听锁屏广播
        filter.addAction("UpDataToActTitle");       //接收数据  实时更新到Title模块
        filter.addAction("UpDataToAct");            //接收数据  更新数据至展示页面
        filter.addAction("gpsTime");            //接收数据  计时数据
        filter.addAction("SubmissionData");
        filter.addAction("changevoice");

        // RECEIVER_NOT_EXPORTED exists from API 33. It keeps these custom actions limited to this
        // app's own broadcasts and the system ones; before 33 a signature permission that only
        // this app holds does the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(LocationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(LocationReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

    }

    BroadcastReceiver LocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // requireNonNull turns an action-less intent into an exception. Actions that reach
            // this receiver come through the filter, which only matches intents that carry one of
            // the listed actions.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "UpDataToActTitle":
                    LogUtil.error("更title部分新数据至展示页");
                    // The title comes from the last TrackData received through "UpDataToAct", not
                    // from this intent. Before the first one arrives, it is whatever the empty
                    // TrackData returns.
                    tvTitleContent.setText(trackData_display.getSkifieldname());
                    // Missing coordinate or elevation extras fall back to 0, so the labels show
                    // zeros rather than staying blank.
                    tvLat.setText("LAT：" + GPSUtils.getFloatnum3(intent.getDoubleExtra("Latitude", 0)));
                    tvLng.setText("LON：" + GPSUtils.getFloatnum3(intent.getDoubleExtra("Longitude", 0)));
                    tvElev.setText("ELEV：" + GPSUtils.getIntnum(intent.getDoubleExtra("elev", 0)) + " m");
                    tvShowViewElev.setText("ELEV：" + GPSUtils.getIntnum(intent.getDoubleExtra("elev", 0)) + " m");
                    tvShowViewTime.setText("开始时间：" + intent.getStringExtra("startTime"));

                    // The point list is handed straight to MapUtils for drawing; its element type
                    // is not checked here.
                    ArrayList Points = intent.getParcelableArrayListExtra("trackdataPoints");
                    mapUtils.setMarkView(Points);
                    break;
                case "UpDataToAct":
                    LogUtil.error("更新数据至展示页");
                    // Replaces the snapshot that later "SubmissionData" uploads, so the upload
                    // always uses the last figures the service sent.
                    trackData_display = (TrackData) intent.getSerializableExtra("trackdata");

                    LogUtil.error("上传前的 trackData == " + new Gson().toJson(trackData_display));

                    LogUtil.error("上传前的 getDistance == " + trackData_display.getDistance());
                    LogUtil.error("上传前的 getSkiDistance == " + trackData_display.getSkiDistance());
                    LogUtil.error("上传前的 getMaxaltitude == " + trackData_display.getMaxaltitude());
                    LogUtil.error("上传前的 getMinaltitude == " + trackData_display.getMinaltitude());
                    LogUtil.error("上传前的 getMaxspeed == " + trackData_display.getMaxspeed());
                    LogUtil.error("上传前的 getMinspeed == " + trackData_display.getMinspeed());
                    LogUtil.error("上传前的 getMaxslope == " + trackData_display.getMaxslope());
                    LogUtil.error("上传前的 getMinslope == " + trackData_display.getMinslope());
                    LogUtil.error("上传前的 getSkilifttimes == " + trackData_display.getSkilifttimes());
                    LogUtil.error("上传前的 getFallraisetimes == " + trackData_display.getFallraisetimes());
                    LogUtil.error("上传前的 getMaxfallraisedis == " + trackData_display.getMaxfallraisedis());
                    LogUtil.error("上传前的 getFallraisedis == " + trackData_display.getFallraisedis());
                    LogUtil.error("上传前的 getStarttime == " + trackData_display.getStarttime());
                    LogUtil.error("上传前的 getEndtime == " + trackData_display.getEndtime());
                    LogUtil.error("上传前的 getTime == " + trackData_display.getTime());
                    LogUtil.error("上传前的 getSkiTime == " + trackData_display.getSkiTime());
                    LogUtil.error("上传前的 getPoints == " + trackData_display.getPoints().size());
                    LogUtil.error("上传前的 getFallArray == " + trackData_display.getFallArray().size());
                    LogUtil.error("上传前的 getSkiliftArray == " + trackData_display.getSkiliftArray().size());
                    LogUtil.error("上传前的 getSystem_version == " + trackData_display.getSystem_version());
                    LogUtil.error("上传前的 getAppid == " + trackData_display.getAppid());
                    LogUtil.error("上传前的 getUid == " + trackData_display.getUid());
                    LogUtil.error("上传前的 getSkifieldname == " + trackData_display.getSkifieldname());


                    // The service's ski distance is divided by 1000 before formatting; for example
                    // "12345" becomes 12.345, which getFloatnum2 then formats. Each parse below
                    // throws if the field is null or not numeric, so the service has to fill all
                    // of them.
                    float Distance = GPSUtils.getFloatnum2(Double.parseDouble(trackData_display.getSkiDistance()) / 1000);
                    float fm_pv = Float.parseFloat(trackData_display.getMaxspeed());
                    float MaxSpeed = GPSUtils.getFloatnum4(fm_pv);
                    float re_pv = Float.parseFloat(trackData_display.getSkiAverageSpeed());
                    float SkiAverageSpeed = GPSUtils.getFloatnum4(re_pv);
                    float MaxSlope = GPSUtils.getIntnum(Double.valueOf(trackData_display.getMaxslope()));
                    float FallRaiseDis = GPSUtils.getIntnum(Double.valueOf(trackData_display.getFallraisedis()));
                    String FallRaiseTimes = trackData_display.getFallraisetimes();
                    String SkiLiftTimes = trackData_display.getSkilifttimes();

                    // Each slot changes only when the new figure is positive; a zero or negative
                    // value leaves the previous text in place rather than clearing it.
                    if (Distance > 0) {
                        strings[0] = String.valueOf(Distance);
                    }
                    if (MaxSpeed > 0) {
                        strings[1] = String.valueOf(MaxSpeed);
                    }
                    if (SkiAverageSpeed > 0) {
                        strings[2] = String.valueOf(SkiAverageSpeed);
                    }
                    if (MaxSlope > 0) {
                        strings[3] = String.valueOf(MaxSlope);
                    }
                    if (FallRaiseDis > 0) {
                        strings[4] = String.valueOf(FallRaiseDis);
                    }
                    // Counts are kept as the service's own strings and skipped when they are "0"
                    // or empty, for the same reason as the positive checks above.
                    if (!"0".equals(FallRaiseTimes) && !TextUtils.isEmpty(FallRaiseTimes)) {
                        strings[5] = FallRaiseTimes;
                    }
                    if (!"0".equals(SkiLiftTimes) && !TextUtils.isEmpty(SkiLiftTimes)) {
                        strings[6] = SkiLiftTimes;
                    }
                    // Both the default summary and the four custom readouts are refreshed from the
                    // updated array.
                    upDownDataUI_One();
                    upDownDataUI_Two();

                    break;
                case "gpsTime":
                    LogUtil.error("计时中");
                    // The timer text is copied only when present. substring(5, 8) needs at least 8
                    // characters: for example "01:23:45" becomes "01:23" plus ":45", unchanged,
                    // and anything after the eighth character is dropped.
                    if (!TextUtils.isEmpty(intent.getStringExtra("cutTime"))) {
                        String string = intent.getStringExtra("cutTime").substring(0, 5) +
                                intent.getStringExtra("cutTime").substring(5, 8);
                        strings[7] = string;

                        tvShowViewDefaultTime.setText(string);
                    }
                    // The array is posted on every tick, even when no new time arrived.
                    // MessageThread in this class also receives the event but ignores this message
                    // text.
                    messageEvent.setMessage("发送至锁屏页面计时数据");
                    messageEvent.setStrData(strings);
                    EventBus.getDefault().post(messageEvent);
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    LogUtil.error("开始接收数据信息2");
                    break;
                case Intent.ACTION_SCREEN_OFF://锁屏广播的事件
                    LogUtil.error("开始接收数据信息3");
                    //轨迹服务运行中且语音开关打开时，按所选声音播放后台提示语音
                    if ("开启轨迹服务".equals(sharedPreferencesHelper.getString("skiState", ""))) {
                        if ("开启".equals(语音开关)) {
                            if ("女声".equals(语音男声女声)) {
                                CustomMediaPlayer customMediaPlayer = new CustomMediaPlayer(baseAct, R.raw.houtai, null);
                                customMediaPlayer.CustomMediaPlayerInit();
                            } else {
                                CustomMediaPlayer customMediaPlayer = new CustomMediaPlayer(baseAct, R.raw.houtainan, null);
                                customMediaPlayer.CustomMediaPlayerInit();
                            }
                        }
                    }

                    break;
                case "changevoice":
                    LogUtil.error("改变播报语音男or女");
                    break;
                case "SubmissionData":
                    LogUtil.error("开始提交数据");
                    // Submission happens only with a network connection; without one, this
                    // broadcast does nothing and nothing here retries it.
                    if (NetUtils.isNetConnected(baseAct)) {
                        updata(trackData_display);
                    }
                    break;
                default:
                    LogUtil.error("暂停接收数据");
                    break;
            }

            // Runs after every case, including those that change no slot, so both fragments get
            // the whole array on each broadcast. The fragments are created in initDetail and must
            // exist by then.
            if (strings != null) {
                trackHomeFragmentOne.FragmentListener(strings);
                trackHomeFragmentTwo.FragmentListener(strings);
            }
        }
    };

    /**
     * Fills the default summary: distance from slot 0 and run count from slot 5, with "-" for
     * null, empty or "0".
     */
    private void upDownDataUI_One() {
        if (!"0".equals(strings[0]) && !TextUtils.isEmpty(strings[0])) {
            tvShowViewDefaultDistance.setText(strings[0]);
        } else {
            tvShowViewDefaultDistance.setText("-");
        }

        if (!"0".equals(strings[5]) && !TextUtils.isEmpty(strings[5])) {
            tvShowViewDefaultSlideNum.setText(strings[5]);
        } else {
            tvShowViewDefaultSlideNum.setText("-");
        }
    }

    /**
     * Fills each of the four custom readouts by matching its label text against the seven known
     * labels. Each label maps to one slot, using the same order as the strings array (distance 0
     * through lift count 6). A null or empty slot shows "-", and an unknown label, such as "未配置",
     * falls to default and also shows "-". The four switches are identical except for the target
     * view, so a new metric has to be added to all four.
     */
    private void upDownDataUI_Two() {
        switch (tvCustom_0_item.getText().toString()) {
            case "滑行总距离(km)":
                if (!TextUtils.isEmpty(strings[0])) {
                    tvCustom_0.setText(strings[0]);
                } else {
                    tvCustom_0.setText("-");
                }
                break;
            case "最大速度(km/h)":
                if (!TextUtils.isEmpty(strings[1])) {
                    tvCustom_0.setText(strings[1]);
                } else {
                    tvCustom_0.setText("-");
                }
                break;
            case "平均速度(km/h)":
                if (!TextUtils.isEmpty(strings[2])) {
                    tvCustom_0.setText(strings[2]);
                } else {
                    tvCustom_0.setText("-");
                }
                break;
            case "最大坡度(°|%)":
                if (!TextUtils.isEmpty(strings[3])) {
                    tvCustom_0.setText(strings[3]);
                } else {
                    tvCustom_0.setText("-");
                }
                break;
            case "滑降落差(m)":
                if (!TextUtils.isEmpty(strings[4])) {
                    tvCustom_0.setText(strings[4]);
                } else {
                    tvCustom_0.setText("-");
                }
                break;
            case "滑降次数(次)":
                if (!TextUtils.isEmpty(strings[5])) {
                    tvCustom_0.setText(strings[5]);
                } else {
                    tvCustom_0.setText("-");
                }
                break;
            case "缆车趟数(趟)":
                if (!TextUtils.isEmpty(strings[6])) {
                    tvCustom_0.setText(strings[6]);
                } else {
                    tvCustom_0.setText("-");
                }
                break;
            default:
                tvCustom_0.setText("-");
                break;
        }

        // Same mapping for the second readout.
        switch (tvCustom_1_item.getText().toString()) {
            case "滑行总距离(km)":
                if (!TextUtils.isEmpty(strings[0])) {
                    tvCustom_1.setText(strings[0]);
                } else {
                    tvCustom_1.setText("-");
                }

                break;
            case "最大速度(km/h)":
                if (!TextUtils.isEmpty(strings[1])) {
                    tvCustom_1.setText(strings[1]);
                } else {
                    tvCustom_1.setText("-");
                }
                break;
            case "平均速度(km/h)":
                if (!TextUtils.isEmpty(strings[2])) {
                    tvCustom_1.setText(strings[2]);
                } else {
                    tvCustom_1.setText("-");
                }
                break;
            case "最大坡度(°|%)":
                if (!TextUtils.isEmpty(strings[3])) {
                    tvCustom_1.setText(strings[3]);
                } else {
                    tvCustom_1.setText("-");
                }
                break;
            case "滑降落差(m)":
                if (!TextUtils.isEmpty(strings[4])) {
                    tvCustom_1.setText(strings[4]);
                } else {
                    tvCustom_1.setText("-");
                }
                break;
            case "滑降次数(次)":
                if (!TextUtils.isEmpty(strings[5])) {
                    tvCustom_1.setText(strings[5]);
                } else {
                    tvCustom_1.setText("-");
                }
                break;
            case "缆车趟数(趟)":
                if (!TextUtils.isEmpty(strings[6])) {
                    tvCustom_1.setText(strings[6]);
                } else {
                    tvCustom_1.setText("-");
                }
                break;
            default:
                tvCustom_1.setText("-");
                break;
        }

        // Same mapping for the third readout.
        switch (tvCustom_2_item.getText().toString()) {
            case "滑行总距离(km)":
                if (!TextUtils.isEmpty(strings[0])) {
                    tvCustom_2.setText(strings[0]);
                } else {
                    tvCustom_2.setText("-");
                }
                break;
            case "最大速度(km/h)":
                if (!TextUtils.isEmpty(strings[1])) {
                    tvCustom_2.setText(strings[1]);
                } else {
                    tvCustom_2.setText("-");
                }
                break;
            case "平均速度(km/h)":
                if (!TextUtils.isEmpty(strings[2])) {
                    tvCustom_2.setText(strings[2]);
                } else {
                    tvCustom_2.setText("-");
                }
                break;
            case "最大坡度(°|%)":
                if (!TextUtils.isEmpty(strings[3])) {
                    tvCustom_2.setText(strings[3]);
                } else {
                    tvCustom_2.setText("-");
                }
                break;
            case "滑降落差(m)":
                if (!TextUtils.isEmpty(strings[4])) {
                    tvCustom_2.setText(strings[4]);
                } else {
                    tvCustom_2.setText("-");
                }
                break;
            case "滑降次数(次)":
                if (!TextUtils.isEmpty(strings[5])) {
                    tvCustom_2.setText(strings[5]);
                } else {
                    tvCustom_2.setText("-");
                }
                break;
            case "缆车趟数(趟)":
                if (!TextUtils.isEmpty(strings[6])) {
                    tvCustom_2.setText(strings[6]);
                } else {
                    tvCustom_2.setText("-");
                }
                break;
            default:
                tvCustom_2.setText("-");
                break;
        }

        // Same mapping for the fourth readout.
        switch (tvCustom_3_item.getText().toString()) {
            case "滑行总距离(km)":
                if (!TextUtils.isEmpty(strings[0])) {
                    tvCustom_3.setText(strings[0]);
                } else {
                    tvCustom_3.setText("-");
                }
                break;
            case "最大速度(km/h)":
                if (!TextUtils.isEmpty(strings[1])) {
                    tvCustom_3.setText(strings[1]);
                } else {
                    tvCustom_3.setText("-");
                }
                break;
            case "平均速度(km/h)":
                if (!TextUtils.isEmpty(strings[2])) {
                    tvCustom_3.setText(strings[2]);
                } else {
                    tvCustom_3.setText("-");
                }
                break;
            case "最大坡度(°|%)":
                if (!TextUtils.isEmpty(strings[3])) {
                    tvCustom_3.setText(strings[3]);
                } else {
                    tvCustom_3.setText("-");
                }
                break;
            case "滑降落差(m)":
                if (!TextUtils.isEmpty(strings[4])) {
                    tvCustom_3.setText(strings[4]);
                } else {
                    tvCustom_3.setText("-");
                }
                break;
            case "滑降次数(次)":
                if (!TextUtils.isEmpty(strings[5])) {
                    tvCustom_3.setText(strings[5]);
                } else {
                    tvCustom_3.setText("-");
                }
                break;
            case "缆车趟数(趟)":
                if (!TextUtils.isEmpty(strings[6])) {
                    tvCustom_3.setText(strings[6]);
                } else {
                    tvCustom_3.setText("-");
                }
                break;
            default:
                tvCustom_3.setText("-");
                break;
        }
    }




    /**
     * Decides whether the finished session is worth uploading. The run count has to parse as an
     * integer, otherwise Integer.valueOf throws. For example, "3" uploads and shows the end
     * animation, while "0" or a negative count returns to the splash screen with a short "未检测到滑行"
     * toast.
     */
    private void updata(TrackData trackData) {

        int falsTime = Integer.valueOf(trackData.getFallraisetimes());
        if (falsTime > 0) {
            upDataInfo(trackData, false);
            // The end animation is created right after upDataInfo returns, and the upload
            // callbacks close it. This order holds only if the reply arrives after that point.
            EndLottieAnimation();

        } else {
            Intent intent1 = new Intent(baseAct, trackSplashActivity.class);
            startActivity(intent1);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();

            Toast.makeText(this, "未检测到滑行", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds and posts the upload form. isOne true suppresses the success navigation in the
     * callbacks; the updata path passes false.
     */
    private void upDataInfo(TrackData trackData, boolean isOne) {
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        String session = sharedPreferencesHelper.getString("session", "");

        String DeviceID = DeviceUtil.get_UUID();

        // One millisecond timestamp serves as the signature input, the time_stamp field, the
        // record ID and the appid, so all four always agree.
        long stamp = System.currentTimeMillis();
        String time_stamp = String.valueOf(stamp);
        LogUtil.error("time_stamp == " + time_stamp);
        // The signature is an MD5 of session, timestamp, user id and device id concatenated in
        // that order. The server-side check presumably expects this exact order, so it must not
        // change. The raw session is never sent; only this digest goes in the "session" field.
        String v = session + time_stamp + user_id + DeviceID;
        String sign = MD5Util.MD5Encode(v, "");

        trackData.setUid(user_id);
        trackData.setID(time_stamp);
        trackData.setManufacturer(ApiUtils.getDeviceBrand());
        trackData.setSystem_version("Android " + ApiUtils.getSystemVersion());
        trackData.setAppid(trackData.getID());

        // Field name precedence: the name in trackData_display if set and not "未知名雪场", otherwise
        // the saved "skiName" if set and not the placeholder, otherwise "未知名雪场". On the updata
        // path trackData and trackData_display are the same object.
        if ((trackData_display.getSkifieldname() == null || "".equals(trackData_display.getSkifieldname())) || "未知名雪场".equals(trackData_display.getSkifieldname())) {
            String skiName = sharedPreferencesHelper.getString("skiName", "");
            if (skiName == null || "".equals(skiName) || "未知名雪场".equals(skiName)) {
                trackData.setSkifieldname("未知名雪场");
            } else {
                trackData.setSkifieldname(skiName);
            }
        } else {
            trackData.setSkifieldname(trackData_display.getSkifieldname());
        }

        LogUtil.error("上传前的 trackData == " + new Gson().toJson(trackData));
        LogUtil.error("上传前的 getDistance == " + trackData.getDistance());
        LogUtil.error("上传前的 getSkiDistance == " + trackData.getSkiDistance());
        LogUtil.error("上传前的 getMaxaltitude == " + trackData.getMaxaltitude());
        LogUtil.error("上传前的 getMinaltitude == " + trackData.getMinaltitude());
        LogUtil.error("上传前的 getMaxspeed == " + trackData.getMaxspeed());
        LogUtil.error("上传前的 getMinspeed == " + trackData.getMinspeed());
        LogUtil.error("上传前的 getMaxslope == " + trackData.getMaxslope());
        LogUtil.error("上传前的 getMinslope == " + trackData.getMinslope());
        LogUtil.error("上传前的 getSkilifttimes == " + trackData.getSkilifttimes());
        LogUtil.error("上传前的 getFallraisetimes == " + trackData.getFallraisetimes());
        LogUtil.error("上传前的 getMaxfallraisedis == " + trackData.getMaxfallraisedis());
        LogUtil.error("上传前的 getFallraisedis == " + trackData.getFallraisedis());
        LogUtil.error("上传前的 getStarttime == " + trackData.getStarttime());
        LogUtil.error("上传前的 getEndtime == " + trackData.getEndtime());
        LogUtil.error("上传前的 getTime == " + trackData.getTime());
        LogUtil.error("上传前的 getSkiTime == " + trackData.getSkiTime());
        LogUtil.error("上传前的 getPoints == " + trackData.getPoints().size());
        LogUtil.error("上传前的 getFallArray == " + trackData.getFallArray().size());
        LogUtil.error("上传前的 getSkiliftArray == " + trackData.getSkiliftArray().size());


        LogUtil.error("上传前的 getSystem_version == " + trackData.getSystem_version());
        LogUtil.error("上传前的 getAppid == " + trackData.getAppid());
        LogUtil.error("上传前的 getUid == " + trackData.getUid());
        LogUtil.error("上传前的 getSkifieldname == " + trackData.getSkifieldname());

        // Form fields sent with the track; time_stamp reuses the record ID set above, so it equals
        // the value that went into the signature.
        FormBody.Builder formBody01 = new FormBody.Builder();
        formBody01.add("manufacturer", trackData.getManufacturer());
        formBody01.add("system_version", trackData.getSystem_version());
        formBody01.add("user_id", user_id);
        formBody01.add("time_stamp", trackData.getID());
        formBody01.add("session", sign);
        formBody01.add("equipment", DeviceID);
        formBody01.add("app_vertion", String.valueOf(ApiUtils.getLocalVersionName(baseAct)));

        Gson gson = new Gson();
        String s = gson.toJson(trackData);
        // The whole TrackData, including its point, fall and lift lists, is sent as one JSON
        // string in the "track" field.
        formBody01.add("track", s);

        String user_ID = sharedPreferencesHelper.getString("user_id", "");
        // The result page address is built before posting, with the user id and a day string
        // derived from the current time in seconds.
        String H5url = "https://www.track-host.example/v13/track/Daydetail.php?user_id=" + user_ID + "&day=" + Timers.getDataString1(System.currentTimeMillis() / 1000);
        LogUtil.error("H5url == " + H5url);

        HttpConfig httptrack = new HttpConfig();
        httptrack.Post("track/addTrack.php", formBody01, new HttpCallBack2Listener() {
            @Override
            public void OnSucccess(JsonObject data) {
                // On success after a real submission, the screen closes the end animation, opens
                // the web result page, finishes itself, and marks tracking as closed.
                if (!isOne) {
                    lottieAnimationEnd.colseAnimation();
                    Intent intent10 = new Intent(baseAct, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("form", "滑雪轨迹提交成功");
                    bundle.putString("url", H5url);
                    intent10.putExtras(bundle);
                    startActivity(intent10);

                    finish();

                    sharedPreferencesHelper.putString("skiState", "关闭轨迹服务");
                }
            }

            @Override
            public void OnOther(StatusBean status) {
                // Status "9" gets the same handling as success, with the page address rebuilt at
                // that moment. Any other status closes tracking and finishes without the result
                // page, whatever isOne is.
                switch (status.getStatus()) {
                    case "9":
                        if (!isOne) {
                            lottieAnimationEnd.colseAnimation();
                            Intent intent10 = new Intent(baseAct, WebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("form", "滑雪轨迹提交成功");
                            bundle.putString("url", "https://www.track-host.example/v13/track/Daydetail.php?user_id=" + sharedPreferencesHelper.getString("user_id", "") + "&day=" + Timers.getDataString1(System.currentTimeMillis() / 1000));
                            intent10.putExtras(bundle);
                            startActivity(intent10);

                            finish();
                            sharedPreferencesHelper.putString("skiState", "关闭轨迹服务");
                        }
                        break;
                    default:
                        sharedPreferencesHelper.putString("skiState", "关闭轨迹服务");
                        finish();
                        break;
                }
            }

            @Override
            public void OnFail() {
                // On failure the screen finishes after the superclass handling, but skiState is
                // left as it was.
                super.OnFail();
                finish();
            }

        });

    }

    private void DelPointsAll(String trackID) {
        sql.DelTrackAll(trackID);
    }

    private void EndLottieAnimation() {
        // The lottie container is reused as a full overlay with its own background color, and
        // LaView switches to the correct.json animation.
        flLottie.setVisibility(View.VISIBLE);
        flLottie.setBackgroundColor(Color.parseColor("#90000000"));
        LaView.setVisibility(View.VISIBLE);
        lottieAnimationEnd = new LottieAnimation_end(baseAct, LaView, "correct.json");
        lottieAnimationEnd.LottieInitialize();

    }


    private void OnecUpdData(TrackData trackData) {
        // Same upload with isOne true, so success and status "9" leave the screen and skiState
        // untouched. Other statuses and failures still finish the activity.
        upDataInfo(trackData, true);
    }


    public void getWeatherData() {

        // Coordinates come from preferences as strings; empty strings are sent when no location
        // has been saved.
        map.put("lat", sharedPreferencesHelper.getString("Latitude", ""));
        map.put("lon", sharedPreferencesHelper.getString("Longitude", ""));

        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .getWeather(map)
                .enqueue(new retrofit2.Callback<WrapperRspEntity<TrackWeatherBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<TrackWeatherBean>> call, Response<WrapperRspEntity<TrackWeatherBean>> response) {

                        // The body is read again at each step, and only a non-null body with
                        // non-null data and status equal to RetrofitManager.CODE updates anything.
                        if (response.body() != null) {
                            if (response.body().getData() != null) {

                                if (null != response.body()) {

                                    if (response.body().getStatus() == RetrofitManager.CODE) {
                                        weatherBean = response.body().getData();


                                        // As in onCreate, the icon line is set only when an icon
                                        // string exists, while the temperature line is always
                                        // written.
                                        if (!TextUtils.isEmpty(weatherBean.getFont_Android())) {
                                            String weather = weatherBean.getWeather();
                                            String Font_Android = weatherBean.getFont_Android();
                                            tvWeather.setText(Html.fromHtml(Font_Android) + "  " + weather);
                                        }
                                        String Temperaturr = weatherBean.getTemperature();
                                        tvCentigrade.setText(Html.fromHtml("&#xe637") + "  " + Temperaturr);

                                        // These three keys are exactly what onCreate reads when
                                        // tracking is not running, so the last successful fetch is
                                        // what later visits show.
                                        sharedPreferencesHelper.putString("skiWeather", weatherBean.getWeather());
                                        sharedPreferencesHelper.putString("skiFont_Android", weatherBean.getFont_Android());
                                        sharedPreferencesHelper.putString("skiTemperature", weatherBean.getTemperature());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<TrackWeatherBean>> call, Throwable throwable) {

                    }

                });
    }


    /**
     * Switches the summary between the default card and the custom card. Other messages, including
     * the timer event this class posts itself, match no case and change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void MessageThread(MessageEvent messageEvent) {
        if (messageEvent.getMessage() != null) {
            switch (messageEvent.getMessage()) {
                case "默认页卡":
                    show_view_default.setVisibility(View.VISIBLE);
                    show_view_custom.setVisibility(View.GONE);
                    break;
                case "自定义页卡":
                    show_view_default.setVisibility(View.GONE);
                    show_view_custom.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


}
