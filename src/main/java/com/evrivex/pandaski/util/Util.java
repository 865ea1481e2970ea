package com.evrivex.pandaski.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Small helpers for shares and progress values.
 */
public class Util {

    /**
     * The bitmap as PNG bytes (e.g. a WeChat thumbnail); recycles it afterwards when asked.
     */
    public static byte[] getBitmapBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * done as a percentage of all (0 to 100); 0 when all is 0.
     */
    public static float getPercent(int done, int all) {
        if (all == 0) {
            return 0f;
        }
        return done * 100f / all;
    }
}
