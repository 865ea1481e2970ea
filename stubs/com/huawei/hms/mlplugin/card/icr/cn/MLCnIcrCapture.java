// Stand-in for the HMS ML ID-card capture (not served; needs the device's HMS camera plugin): answers onFailure through the callback, as on a device without it.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class MLCnIcrCapture {

    /** retCode of the stand-in's answer: recognition is not available on this device. */
    public static final int CAPTURE_UNAVAILABLE = -1;

    public interface CallBack {
        void onSuccess(MLCnIcrCaptureResult result);

        void onFailure(int retCode, Bitmap bitmap);

        void onCanceled();

        void onDenied();
    }

    private final MLCnIcrCaptureConfig config;

    MLCnIcrCapture(MLCnIcrCaptureConfig config) {
        this.config = config;
    }

    /** Posts onFailure(CAPTURE_UNAVAILABLE, null) to the main thread; no camera is opened. */
    public void capture(CallBack callback, Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(CAPTURE_UNAVAILABLE, null));
    }
}
