// Stand-in for BGA photopicker's BGAPhotoPickerUtil (not served): shows a short toast from a string resource.
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    public static void show(int resId) {
        Toast.makeText(app(), resId, Toast.LENGTH_SHORT).show();
    }

    /** The running application, for the static helpers that get no Context from their callers. */
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}
