/*
 * Entry screen for ski tracking. It shows a looping animation and the current day, and sends taps
 * to tracking, settings, ranking, history or back. The ski button requires both the stored
 * permission flag and a live battery-optimization exemption. If either is missing, it opens
 * trackSkiPermissionSettingActivity marked as coming from this screen. Otherwise it starts
 * trackHomeActivity, stores the foreground and tracking-started markers, and finishes itself.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.skitrack.track_ui.trackHistory.trackHistoryActivity;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.Utils.ManufacturersUtils;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.trackHomeActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.Timers;

public class trackSplashActivity extends BaseAct {


    TextView tvTotalDistance;
    TextView tvMaxSpeed;
    TextView tvTelpherNumber;
    TextView tvMaxSlope;
    LottieAnimationView LaViewSinCos;
    ImageView ivBtnSetting;
    ImageView ivBtnRanking;

    /**
     * The date string is read once when the activity is created, so a screen left open past
     * midnight keeps showing the old day.
     */
    private String CurrentDay = Timers.getCurrentData();
    Button btnSki;
    TextView tv_calendar;
    FrameLayout fl_calendar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_track_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the content draw behind the system bars while the layout insets stay
        // stable.
        baseAct.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void initDetail() {

        // The animation JSON is loaded by name and set to loop without end.
        LaViewSinCos.setAnimation("vui_animation.json");
        LaViewSinCos.playAnimation();
        LaViewSinCos.setVisibility(View.VISIBLE);
        LaViewSinCos.useHardwareAcceleration(true);
        LaViewSinCos.loop(true);

        // Shows the last two characters of the date string; for example, a value ending in '09'
        // shows '09'. A string shorter than two characters would make substring throw.
        tv_calendar.setText(CurrentDay.substring(CurrentDay.length()-2));
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btnSki:
                boolean isSkiPermission = sharedPreferencesHelper.getBoolean("isSkiPermission", false);
                boolean isResult = ManufacturersUtils.isIgnoringBatteryOptimizations(baseAct);
                // Both checks must pass. The stored flag alone can be true while the system
                // exemption is missing.
                if (isResult && isSkiPermission) {
                    intent = new Intent(baseAct, trackHomeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    // These markers are written only on this path, not when the permission screen
                    // is opened instead.
                    sharedPreferencesHelper.putString("AroundState", "前台");
                    sharedPreferencesHelper.putString("skiState", "开启轨迹服务");
                    finish();
                } else {
                    intent = new Intent(baseAct, trackSkiPermissionSettingActivity.class);
                    // The '轨迹启动页' tag makes the permission screen close itself once both
                    // permissions are granted, which returns the user here.
                    intent.putExtra("form", "轨迹启动页");
                    startActivity(intent);
                }
                break;
            case R.id.ivBtnSetting:
                intent = new Intent(baseAct, trackSettingActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ivBtnRanking:
                Bundle bundle = new Bundle();
                String mUid = sharedPreferencesHelper.getString("user_id", "");
                bundle.putString("url",
                        "https://www.snowtrack.example/v13/track/rank.php" + "?uid=" + mUid);
                // The ranking page opens in WebActivity, with the stored user id added as a query
                // parameter.
                StartActivity(WebActivity.class, bundle);
                break;
            case R.id.fl_calendar:
                intent = new Intent(baseAct, trackHistoryActivity.class);
                startActivity(intent);
                // History uses custom enter and exit animations, unlike the fade used for
                // settings.
                overridePendingTransition(R.anim.out_anim, R.anim.in_anim);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;

        }
    }

    /**
     * Adds a slide-down exit animation. The iv_back click reaches it as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
    }
}
