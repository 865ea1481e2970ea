/*
 * Ski-tracking settings screen. It loads stored preferences into switches, writes changes back as
 * they happen, and opens sub-screens on click. SwitchListener runs from onCreate after
 * super.onCreate returns, so the bound view fields must already be set by then. Voice prompts,
 * voice gender and vibration are stored as strings through sharedPreferencesHelper, and the
 * binding class sends clicks to onViewClicked. initDetail styles the step slider that sits inside
 * the delay-broadcast panel.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.util.LogUtil;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * 设置页面
 */
public class trackSettingActivity extends BaseAct {


    /**
     * The binding class assigns these view fields. They are null before binding and again after
     * unbind.
     */
    Switch SwitchTips;
    RelativeLayout rlSetVoice;
    TextView tvSetVoice;
    Switch SwitchSetVoice;
    Switch SwitchDelayBroadcast;
    LinearLayout llPrice;
    RangeSeekBar rsbPrice;
    Switch SwitchScreenLight;
    Switch SwitchShockTips;
    Switch SwitchReportTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_track_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwitchListener();
    }

    @Override
    protected void initDetail() {
        rsbPrice.setSeekBarMode(1);
        rsbPrice.setTickMarkMode(0);
        //background line
        rsbPrice.setProgressColor(Color.parseColor("#007AFF"));
        rsbPrice.setProgressHeight(15);
        // With six steps and auto-bonding turned on, the thumb snaps to one of the step marks
        // instead of resting between them.
        rsbPrice.setSteps(6);
        //tick mark
        rsbPrice.setStepsWidth(25);
        rsbPrice.setStepsHeight(25);
        rsbPrice.setStepsRadius(10);
        rsbPrice.setStepsColor(Color.WHITE);
        rsbPrice.setStepsAutoBonding(true);
        rsbPrice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("设置");
        getIvLeftImage().setVisibility(View.VISIBLE);
    }

    private void SwitchListener() {
        // The default '开启' turns voice prompts on at first launch. Any stored value other than
        // '开启', not only '关闭', is shown as off and hides rlSetVoice.
        String VoiceSwitch = sharedPreferencesHelper.getString("VoiceSwitch", "开启");
        if ("开启".equals(VoiceSwitch)) {
            SwitchTips.setChecked(true);
            rlSetVoice.setVisibility(View.VISIBLE);
        } else {
            SwitchTips.setChecked(false);
            rlSetVoice.setVisibility(View.GONE);
        }
        // The listener is attached after the initial setChecked, so loading the stored state does
        // not trigger a write-back. From here on, each toggle both saves the value and shows or
        // hides the voice row.
        SwitchTips.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rlSetVoice.setVisibility(View.VISIBLE);
                sharedPreferencesHelper.putString("VoiceSwitch", "开启");
            } else {
                rlSetVoice.setVisibility(View.GONE);
                sharedPreferencesHelper.putString("VoiceSwitch", "关闭");
            }
        });

        // A checked switch means '男声' and an unchecked one means '女声'. The default is '男声', and
        // the switch shows both labels as coloured HTML text.
        String VoiceMenOrWomen = sharedPreferencesHelper.getString("VoiceMenOrWomen", "男声");
        SwitchSetVoice.setShowText(true);
        SwitchSetVoice.setTextOn(Html.fromHtml("<font color=#1976D2>男声</font>"));
        SwitchSetVoice.setTextOff(Html.fromHtml("<font color=#EF4B1C>女声</font>"));
        if ("男声".equals(VoiceMenOrWomen)) {
            SwitchSetVoice.setChecked(true);
        } else {
            SwitchSetVoice.setChecked(false);
        }
        SwitchSetVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sharedPreferencesHelper.putString("VoiceMenOrWomen", "男声");
            } else {
                sharedPreferencesHelper.putString("VoiceMenOrWomen", "女声");
            }
        });

        // This switch only shows or hides the slider panel. Its state is neither read from nor
        // written to preferences.
        SwitchDelayBroadcast.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                llPrice.setVisibility(View.VISIBLE);
            } else {
                llPrice.setVisibility(View.GONE);
            }
        });

        SwitchScreenLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        // The Vibrator is fetched once here and captured by the listener below.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The default '开启震动' means vibration starts enabled. Any other stored value leaves the
        // switch unchecked.
        String SelectShock = sharedPreferencesHelper.getString("SelectShock", "开启震动");
        if ("开启震动".equals(SelectShock)) {
            SwitchShockTips.setChecked(true);
        } else {
            SwitchShockTips.setChecked(false);
        }
        SwitchShockTips.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Turning vibration on gives a one-second buzz as feedback. Turning it off cancels
                // any vibration still running.
                vibrator.vibrate(1000);
                sharedPreferencesHelper.putString("SelectShock", "开启震动");
            } else {
                vibrator.cancel();
                sharedPreferencesHelper.putString("SelectShock", "关闭震动");
            }
        });


        SwitchReportTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }

    /**
     * The binding class wires this to three views: the back icon, the custom-data row and the
     * permission row.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivLeftIcon:
                onBackPressed();
                break;
            case R.id.rlCustomShowData:
                intent = new Intent(baseAct, trackCustomDataActivity.class);
                // The 'form' extra tells the opened screen where it was launched from.
                intent.putExtra("form", "设置页面");
                startActivity(intent);
                break;
            case R.id.rlSkiPermissionSetting:
                LogUtil.error("跳转权限");
                // No 'form' extra is passed here, so the permission screen's FROM is null and its
                // onResume never closes it automatically.
                intent = new Intent(baseAct, trackSkiPermissionSettingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
