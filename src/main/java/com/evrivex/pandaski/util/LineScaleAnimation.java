package com.evrivex.pandaski.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * Underline of an input field: it grows from the centre in the highlight colour when the field
 * gains focus, and turns grey again when it loses it.
 */
public class LineScaleAnimation {

    private static final int COLOR_FOCUSED = Color.parseColor("#3A8CFF");
    private static final int COLOR_NORMAL = Color.parseColor("#E5E5E5");

    public static void show(Context context, View line, boolean hasFocus) {
        if (hasFocus) {
            line.setBackgroundColor(COLOR_FOCUSED);
            ScaleAnimation animation = new ScaleAnimation(0f, 1f, 1f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            line.startAnimation(animation);
        } else {
            line.setBackgroundColor(COLOR_NORMAL);
        }
    }
}
