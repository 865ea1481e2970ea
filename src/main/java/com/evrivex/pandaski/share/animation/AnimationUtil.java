/*
 * Keeps a Context and offers one animation that slides a view 1070 pixels upward over three
 * seconds and then plays it back down.
 */
package com.evrivex.pandaski.share.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    private Context mContext;

    public AnimationUtil(Context context) {
        super();

        mContext = context;
    }
    /**
     * translate动画
     */
    public void Translate(View animview) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0, 0, - 1070);
        translateAnimation.setDuration(3000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillBefore(true);
        // REVERSE with one repeat runs the slide a second time backwards, so the view ends at its
        // starting offset, which fillAfter then holds.
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(1);
        animview.setAnimation(translateAnimation);
        translateAnimation.startNow();
    }

}
