// Stand-in for the HMS ML ID-card capture (not served; needs the device's HMS camera plugin): the camera sees the card
// that the setting pandaski.idcard names ("photo file,name,ID number") and answers onSuccess with the decoded photo and
// that name and number; a photo that can't be read, or no setting, answers onFailure, as on a device without the plugin.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class MLCnIcrCapture {

    /** retCode of the stand-in's answer: recognition is not available on this device. */
    public static final int CAPTURE_UNAVAILABLE = -1;

    /** System property naming the card the stand-in camera sees: "photo file,name,ID number". */
    public static final String CARD_SETTING = "pandaski.idcard";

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

    /** Posts the answer to the main thread: onSuccess for the card in view, else onFailure(CAPTURE_UNAVAILABLE, null). */
    public void capture(CallBack callback, Context context) {
        String[] card = System.getProperty(CARD_SETTING, "").split(",", -1);
        Bitmap photo = card.length == 3 && new File(card[0]).isFile() ? BitmapFactory.decodeFile(card[0]) : null;
        Handler main = new Handler(Looper.getMainLooper());
        if (photo == null) {
            main.post(() -> callback.onFailure(CAPTURE_UNAVAILABLE, null));
            return;
        }
        MLCnIcrCaptureResult result = new MLCnIcrCaptureResult();
        result.cardBitmap = photo;
        result.name = card[1];
        result.idNum = card[2];
        main.post(() -> callback.onSuccess(result));
    }
}
