// Stand-in for BGA photopicker's BGAImage (not served): shows an image file (or a web address) in an ImageView.
package cn.bingoogolapple.photopicker.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BGAImage {

    /**
     * Shows the loading image, then the image at path decoded to about size pixels on its longer side.
     * A local file is decoded at once; an http(s) address is loaded by Glide.
     */
    public static void display(ImageView imageView, int loadingResId, String path, int size) {
        if (loadingResId != 0) {
            imageView.setImageResource(loadingResId);
        } else {
            imageView.setImageDrawable(null);
        }
        if (path == null) {
            return;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            RequestOptions options = new RequestOptions().override(size, size);
            if (loadingResId != 0) {
                options = options.placeholder(loadingResId).error(loadingResId);
            }
            Glide.with(imageView.getContext()).load(path).apply(options).into(imageView);
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (size > 0 && longer / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
