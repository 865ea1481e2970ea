/*
 * Converts dp to pixels for the screen's density.
 */
package com.evrivex.pandaski.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    public static int dpToPixel(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 1.5 → 2.
        return (int) (dp * density + 0.5f);
    }
}
