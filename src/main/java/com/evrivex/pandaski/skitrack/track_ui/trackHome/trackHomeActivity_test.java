/*
 * Shows the ski-tracking home screen: an AMap map with a Lottie splash over it, a weather header,
 * a two-page ViewPager, and a slide-up content layer that fades against a collapsed strip.
 * onCreate registers the activity with FinishActivityManager, requests weather, and creates the
 * map, while initDetail sets up the signal-strength listener, the pager and the slide layer. The
 * map's lifecycle is forwarded from each activity callback, and the phone listener is
 * re-registered on resume and detached on pause. Button taps arrive through onViewClicked, which
 * switches bottom bars, opens settings or the lock screen, or hides the splash. Back finishes
 * every activity the manager holds.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.MapView;
import com.evrivex.pandaski.Listener.PhoneStatListener;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.skitrack.track_adapter.trackHomeAdapter;
import com.evrivex.pandaski.skitrack.track_bean.TrackWeatherBean;
import com.evrivex.pandaski.skitrack.track_ui.trackLockScreenActivity;
import com.evrivex.pandaski.skitrack.track_ui.trackSettingActivity;
import com.evrivex.pandaski.skitrack.track_utils.MapUtils;
import com.evrivex.pandaski.skitrack.track_view.PageIndicator;
import com.evrivex.pandaski.skitrack.track_view.StopView;
import com.evrivex.pandaski.util.FinishActivityManager;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class trackHomeActivity_test extends BaseAct {

    /**
     * Three parts of the slide layer whose alpha and visibility are swapped as the layer moves.
     */
    View track_home_show_view, track_home_content, track_home_title;
    /**
     * Y of the current gesture's ACTION_DOWN on the collapsed strip; mCurPosY tracks its latest
     * move so ACTION_UP can measure the swipe.
     */
    float mPosY = 0;
    float mCurPosY = 0;
    TextView tvGPS;
    LottieAnimationView LaView;
    FrameLayout flLottie;
    ImageView ivLocation;
    LinearLayout llBottem0;
    LinearLayout llBottem1;
    ImageView ivImmediatelyStart;
    private MapView trackMap;
    ImageView ivStop;
    StopView ivEnd;
    TextView tvTitleContent;
    ViewPager viewpager;
    LinearLayout viewSpot;
    TextView tvCentigrade;
    TextView tvWeather;

    /**
     * Reports signal strength into tvGPS while the activity is resumed.
     */
    public PhoneStatListener mListener;
    public TelephonyManager mTelephonyManager;
    private SlideUp slide;
    private MapUtils mapUtils;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_track_home_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here lets onBackPressed close this activity together with the others the
        // manager holds.
        FinishActivityManager.getManager().addActivity(this);
        getWeatherData();
        trackMap = findViewById(R.id.trackMap);
        // AMap's MapView needs every lifecycle call forwarded; this one must come before the map
        // is used, and the other overrides below forward the rest.
        trackMap.onCreate(savedInstanceState);
        // MapUtils receives the created map view, so it must be built after trackMap.onCreate.
        mapUtils = new MapUtils(baseAct, trackMap);
        mapUtils.MapInitialize();
        View[] views = {flLottie};


    }

    @Override
    protected void initDetail() {

/**
 * 初始化手机状态
 * */
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mListener = new PhoneStatListener(this, tvGPS);
        // Starts signal-strength callbacks; onPause swaps this for LISTEN_NONE and onResume
        // registers again.
        mTelephonyManager.listen(mListener, PhoneStatListener.LISTEN_SIGNAL_STRENGTHS);

/**
 * 初始化ViewPager
 * */
        ArrayList<Fragment> mList = new ArrayList<>();
        // List order is page order: fragment One is page 0 and fragment Two is page 1.
        mList.add(trackHomeFragment_One.getInstance());
        mList.add(trackHomeFragment_Two.getInstance());
        trackHomeAdapter mAdapter = new trackHomeAdapter(getSupportFragmentManager(), mList);
        viewpager.setAdapter(mAdapter);
        // The indicator is given the page count, here 2, and updates the dots in viewSpot as pages
        // change.
        viewpager.addOnPageChangeListener(new PageIndicator(baseAct, viewSpot, mList.size()));

/**
 * 初始化滑层
 * */
        slide = new SlideUpBuilder(track_home_content)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        // percent runs 0 to 100 and the two groups move in opposite directions: at
                        // 40 the content and title have alpha 0.6 while the collapsed strip and
                        // location button have 0.4.
                        track_home_content.setAlpha(1 - (percent / 100));
                        track_home_show_view.setAlpha(percent / 100);
                        track_home_title.setAlpha(1 - (percent / 100));
                        ivLocation.setAlpha(percent / 100);
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                        // When the layer is fully gone the collapsed strip and location button
                        // take its place; any other state hides them so they don't cover the
                        // layer.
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
        // an upward swipe of more than 25px on the collapsed view shows the slide layer again
        track_home_show_view.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPosY = event.getY();
                    mCurPosY = mPosY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Screen Y grows downward, so a negative difference means an upward swipe. For
                    // example, a down at 300 and a last move at 260 give -40, which passes the
                    // 25px threshold. mCurPosY holds the last MOVE of this gesture, or the DOWN
                    // position if there was none.
                    if (mCurPosY - mPosY < 0.0f
                            && (java.lang.Math.abs(mCurPosY - mPosY) > 25)) {
                        slide.show();
                    }
                    break;
            }
            // Returning true consumes every event, which the strip needs to keep receiving the
            // MOVE and UP events of the same gesture.
            return true;
        });
    }

    @Override
    protected void initTitleView() {
        hidetitle();
        flLottie.setVisibility(View.VISIBLE);
    }

    /**
     * Single click entry point; branches on the view id, and ids without a case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.ivImmediatelyStart:
                // Waits 400 ms before stopping the Lottie animation, hiding its frame and showing
                // the map.
                new Handler().postDelayed(() -> {
                    LaView.cancelAnimation();
                    flLottie.setVisibility(View.GONE);
                    trackMap.setVisibility(View.VISIBLE);
                }, 400);
                break;

            case R.id.ivStart:
                // ivStart and ivStop swap which of the two bottom bars is visible.
                llBottem0.setVisibility(View.VISIBLE);
                llBottem1.setVisibility(View.GONE);
                break;

            case R.id.ivStop:
                llBottem0.setVisibility(View.GONE);
                llBottem1.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_Setting:
                this.startActivity(new Intent(baseAct,trackSettingActivity.class));
                // Replaces the default transition with a fade for the settings screen.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.ivStatistics:
                showToastShort("我是H5图表");
                break;

            case R.id.ivLockScreen:
                StartActivity(trackLockScreenActivity.class, null);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Makes the map visible again on every resume, even if the splash had been left showing.
        trackMap.setVisibility(View.VISIBLE);
        trackMap.onResume();
        mTelephonyManager.listen(mListener, PhoneStatListener.LISTEN_SIGNAL_STRENGTHS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        trackMap.onPause();
        // Stops signal callbacks while the activity is not visible; onResume registers them again.
        mTelephonyManager.listen(mListener, PhoneStatListener.LISTEN_NONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state into the same bundle that onCreate later passes back to
        // it.
        trackMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        trackMap.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so every activity the manager holds is finished along
        // with this one.
        FinishActivityManager.getManager().finishAllActivity();
        overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
    }

    public void getWeatherData() {
        // Coordinates come from shared preferences and are sent as the lat and lon parameters; a
        // missing key is sent as an empty string.
        map.put("lat", sharedPreferencesHelper.getString("Latitude", ""));
        map.put("lon", sharedPreferencesHelper.getString("Longitude", ""));
        RetrofitManager
                .getInstance().createReq(BlogService.class)
                .getWeather(map)
                .enqueue(new Callback<WrapperRspEntity<TrackWeatherBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<TrackWeatherBean>> call, Response<WrapperRspEntity<TrackWeatherBean>> response) {
                        // The views are updated only when a body and its data exist and the status
                        // matches RetrofitManager.CODE; any other response changes nothing.
                        if (response.body() != null && response.body().getData() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            TrackWeatherBean mBean = response.body().getData();
                            tvTitleContent.setText("xxxxxx滑雪场");
                            tvWeather.setText(mBean.getWeather());
                            mBean.getFont_Android();
                            tvCentigrade.setText(mBean.getTemperature());

                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<TrackWeatherBean>> call, Throwable t) {

                    }
                });
    }
}
