/*
 * Reads the display height in pixels from the context's resource display metrics.
 */
package com.evrivex.pandaski.util;

import android.content.Context;

/**
 * Screen size.
 */
public class ScreenUtil {

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
