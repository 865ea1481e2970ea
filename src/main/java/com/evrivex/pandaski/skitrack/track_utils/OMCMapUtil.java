package com.evrivex.pandaski.skitrack.track_utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.evrivex.pandaski.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Applies the app's own (offline) map style to the track map: the style files exported from the
 * map customisation platform, shipped in assets/. Without them the standard map stays.
 */
public class OMCMapUtil {

    private static final String STYLE_DATA = "map_style/style.data";
    private static final String STYLE_EXTRA_DATA = "map_style/style_extra.data";

    public static void useOMCMap(AMap aMap) {
        Context context = BaseApplication.getAppContext();
        if (aMap == null || context == null) {
            return;
        }
        byte[] style = readAsset(context, STYLE_DATA);
        if (style == null) {
            return;
        }
        CustomMapStyleOptions options = new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleData(style);
        byte[] extra = readAsset(context, STYLE_EXTRA_DATA);
        if (extra != null) {
            options.setStyleExtraData(extra);
        }
        aMap.setCustomMapStyle(options);
    }

    /**
     * The asset's bytes, or null when it is missing or unreadable.
     */
    private static byte[] readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
