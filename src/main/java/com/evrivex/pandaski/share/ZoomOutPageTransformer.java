/*
 * Sets each ViewPager page's alpha and scale from its position; a centered page (0) is fully
 * opaque at full size, and pages at ±1 or farther get alpha MIN_SCALE and scale MAX_SCALE.
 */
package com.evrivex.pandaski.share;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private float MAX_SCALE = 0.95F;
    private float MIN_SCALE = 0.95F;

    public ZoomOutPageTransformer() {
    }

    public ZoomOutPageTransformer(float MAX_SCALE, float MIN_SCALE) {
        this.MAX_SCALE = MAX_SCALE;
        this.MIN_SCALE = MIN_SCALE;
    }

    public void transformPage(View view, float position) {
        if (position >= -1 && position <= 1) {
            if (position <= 0) {
                // Alpha rises in a straight line from MIN_SCALE at -1 to 1 at 0; with the 0.95
                // default, position -0.5 gives 0.975.
                view.setAlpha(MIN_SCALE + (1 + position) * (1 - MIN_SCALE));
            } else {
                view.setAlpha(MIN_SCALE + (1 - position) * (1 - MIN_SCALE));
            }
            // Scale is 1 minus the distance from center, but never below MAX_SCALE; with 0.95,
            // position 0.02 gives 0.98 and 0.5 gives 0.95.
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.setAlpha(MIN_SCALE);
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);
        }
    }
}
