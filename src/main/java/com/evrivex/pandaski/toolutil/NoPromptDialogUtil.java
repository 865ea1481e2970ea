package com.evrivex.pandaski.toolutil;

import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;

import com.evrivex.pandaski.R;

/**
 * Shows a notice such as "no phone number bound yet" in a NoPromptDialog with one button that
 * closes it. While one notice is on screen a second call shows no second dialog.
 */
public class NoPromptDialogUtil {
    private static NoPromptDialog dialog;

    public static void NoPromptDialog(Activity activity, String msg) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new NoPromptDialog(activity, R.style.DialogTheme, msg, null, v -> dialog.dismiss());
        dialog.show();
        // Full screen width, set after show() so it applies to the window on screen.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }
}
