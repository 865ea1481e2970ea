/*
 * Plays a Lottie animation and, when it ends, runs a circular reveal, swaps two views and starts
 * LocationService_v2. The constructor only stores the views. LottieInitialize loads and plays the
 * animation and registers the end listener, and colseAnimation detaches listeners and stops
 * playback.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.assist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.LocationService_v2;
import com.evrivex.pandaski.skitrack.track_view.RevealAnimationLayout;

public class LottieAnimation {
    private LottieAnimationView mLaView;
    private View[] views;
    private Activity mContext;
    private String mAnimationStr;
    private RevealAnimationLayout AnimationLayout;

    /**
     * The order of the varargs matters: index 0 is hidden, index 1 must be a
     * RevealAnimationLayout, and index 2 is shown after the reveal.
     */
    public LottieAnimation(Activity context, LottieAnimationView laView, String animationStr, View... view) {
        this.mContext = context;
        this.mLaView = laView;
        this.mAnimationStr = animationStr;
        this.views = view;
    }

    public void LottieInitialize() {
        if (views != null && views.length > 1) {
            AnimationLayout = (RevealAnimationLayout) views[1];
        }

        mLaView.setAnimation(mAnimationStr);
        mLaView.playAnimation();
        mLaView.useHardwareAcceleration(true);
        mLaView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //启动 扩散动画
                AnimationLayout.startAnimal(RevealAnimationLayout.AnimaType.Circle);
                // After 400 ms, hides the first view, stops the animation view and shows the third
                // view.
                new Handler().postDelayed(() -> {
                    views[0].setVisibility(View.GONE);
                    mLaView.cancelAnimation();
                    views[2].setVisibility(View.VISIBLE);
                }, 400);


                //开启定位服务
                Intent serviceIntent = new Intent(mContext, LocationService_v2.class);
                // Android O and later restrict starting services from the background, so the
                // foreground variant is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(serviceIntent);
                } else {
                    mContext.startService(serviceIntent);
                }
                //LottieAnimationView 关闭
                colseAnimation();
            }
        });
    }

    /**
     * 关闭 动画
     */
    public void colseAnimation() {
        mLaView.removeAllAnimatorListeners();
        mLaView.cancelAnimation();
    }

}
