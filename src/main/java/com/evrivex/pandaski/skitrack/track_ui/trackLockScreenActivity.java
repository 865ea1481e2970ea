/*
 * Shows a full-screen page over the lock screen with the current ride figures, which the user
 * leaves with a slide gesture. onCreate registers with EventBus and turns off the keyguard through
 * a KeyguardLock. onDestroy unregisters and then turns the keyguard back on. MessageThread fills
 * the text views from string arrays delivered on the main thread. A completed slide vibrates,
 * stops LockScreenService and finishes the page.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.LockScreenService;
import com.evrivex.pandaski.skitrack.track_view.SlideUnlockView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * trackLockScreenActivity
 * 锁屏模式
 */
public class trackLockScreenActivity extends BaseAct {
    @BindView(R.id.tvTotalDistance)
    TextView tvTotalDistance;
    @BindView(R.id.tvSkiTime)
    TextView tvSkiTime;
    @BindView(R.id.tvTelpherNumber)
    TextView tvTelpherNumber;
    @BindView(R.id.tvMaxSpeed)
    TextView tvMaxSpeed;
    @BindView(R.id.tvAverageSpeed)
    TextView tvAverageSpeed;
    @BindView(R.id.tvMaxSlope)
    TextView tvMaxSlope;
    @BindView(R.id.tvSlideDrop)
    TextView tvSlideDrop;
    @BindView(R.id.tvSlideNum)
    TextView tvSlideNum;
    @BindView(R.id.slideUnlockView)
    SlideUnlockView slideUnlockView;


    private Vibrator vibrator;// 手机震动
    /**
     * Kept so that onDestroy can turn back on the keyguard that onCreate turned off.
     */
    private KeyguardLock kl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_track_lockscreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册eventbus
        EventBus.getDefault().register(this);

        //锁屏
        Activity act = baseAct;
        //得到键盘锁管理器对象
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // The lock is created and disabled at once, and the window flags that follow show this
        // page over the lock screen and dismiss the keyguard.
        kl = km.newKeyguardLock("1");
        kl.disableKeyguard(); //解锁
        //在锁屏上显示并解除键盘锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Lets the layout extend under the system bars while keeping stable insets.
        baseAct.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
    }

    @Override
    protected void initDetail() {
        hideBottomButton();
        // Only a true status acts, and a false one leaves the page open.
        slideUnlockView.setUnlockListener(status -> {
            if (status) { //解锁成功
                vibrator.vibrate(100);
                stopService(new Intent(baseAct, LockScreenService.class));
                finish();
            }
        });

    }

    /**
     * 隐藏底部虚拟按键
     */
    @SuppressLint("NewApi")
    private void hideBottomButton() {
        try {
            // API 12 to 18 only hides the navigation bar. API 19 and later also adds fullscreen
            // and sticky immersive mode, so the bars come back only briefly after a swipe. Any
            // exception is printed and the page stays as it was.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                View v = this.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑eventbus
        EventBus.getDefault().unregister(this);
        // Turns back on the keyguard that was disabled in onCreate.
        if (kl != null) {
            kl.reenableKeyguard();
        }
    }

    /**
     * 接收锁屏计时数据并刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //运行在主线程接收事件(UI线程，不能写耗时操作)
    public void MessageThread(MessageEvent event) {
        // Ignores events that have no message, events with any other message, and events with no
        // data array.
        if (event.getMessage() == null) {
            return;
        }
        if ("发送至锁屏页面计时数据".equals(event.getMessage())) {
            if (event.getStrData() == null) {
                return;
            }

            // Maps array indexes to views: 0 tvTotalDistance, 1 tvMaxSpeed, 2 tvAverageSpeed, 3
            // tvMaxSlope, 4 tvSlideDrop, 5 tvSlideNum, 6 tvTelpherNumber, 7 tvSkiTime. A null
            // entry leaves that view's current text unchanged.
            String[] strings = event.getStrData();
            if (strings.length > 0) {
                if (strings[0] != null)
                    tvTotalDistance.setText(strings[0]);
                if (strings[7] != null)
                    tvSkiTime.setText(strings[7]);
                if (strings[1] != null)
                    tvMaxSpeed.setText(strings[1]);
                if (strings[2] != null)
                    tvAverageSpeed.setText(strings[2]);
                if (strings[3] != null)
                    tvMaxSlope.setText(strings[3]);
                if (strings[4] != null)
                    tvSlideDrop.setText(strings[4]);
                if (strings[5] != null)
                    tvSlideNum.setText(strings[5]);
                if (strings[6] != null)
                    tvTelpherNumber.setText(strings[6]);
            }


        }
    }
}
