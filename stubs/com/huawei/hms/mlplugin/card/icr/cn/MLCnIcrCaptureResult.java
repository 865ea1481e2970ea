// Stand-in for the HMS ML ID-card capture result (not served): the fields the app reads.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

public class MLCnIcrCaptureResult {
    public String name;
    public String idNum;
    public Bitmap cardBitmap;
}
