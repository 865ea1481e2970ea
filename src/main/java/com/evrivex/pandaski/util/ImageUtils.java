package com.evrivex.pandaski.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrivex.pandaski.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files in the app's cache folder.
 */
public class ImageUtils {

    /**
     * Saves the bitmap as a PNG file and returns its path.
     */
    public String saveBitmap(Bitmap bitmap) {
        File file = new File(BaseApplication.getAppContext().getCacheDir(),
                "img_" + System.currentTimeMillis() + ".png");
        writePng(bitmap, file);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * Saves a drawable resource as a PNG file and returns its path (for shares that take a local
     * image path).
     */
    public static String imageTranslateUri(Context context, int resId) {
        File file = new File(context.getCacheDir(), "res_" + resId + ".png");
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            writePng(bitmap, file);
        }
        return file.exists() ? file.getAbsolutePath() : null;
    }

    private static void writePng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
