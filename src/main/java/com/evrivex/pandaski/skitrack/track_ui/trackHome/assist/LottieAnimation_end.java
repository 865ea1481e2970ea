/*
 * Loads the named animation into the given view and plays it with hardware acceleration, with no
 * end handling. colseAnimation removes any listeners on the view and cancels playback.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.assist;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;

public class LottieAnimation_end {
    private boolean isAnimation = true;
    private LottieAnimationView mLaView;
    private Activity mContext;
    private String mAnimationStr;

    public LottieAnimation_end(Activity context, LottieAnimationView laView, String animationStr) {
        this.mContext = context;
        this.mLaView = laView;
        this.mAnimationStr = animationStr;
    }

    public void LottieInitialize() {
        mLaView.setAnimation(mAnimationStr);
        mLaView.playAnimation();
        mLaView.useHardwareAcceleration(true);
    }

    /**
     * 关闭 动画
     */
    public void colseAnimation() {
        // Clears every listener on the view, including ones added elsewhere.
        mLaView.removeAllAnimatorListeners();
        mLaView.cancelAnimation();
    }

}
