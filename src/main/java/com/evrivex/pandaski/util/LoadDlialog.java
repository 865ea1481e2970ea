/*
 * Builds a spinner dialog in code and keeps at most one of them in a static field. showLoadDialog
 * closes any previous dialog before it shows the new one. dismissLoadDialog closes the dialog and
 * forgets it, even when its window is already gone.
 */
package com.evrivex.pandaski.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading dialog shown while a request runs.
 */
public class LoadDlialog {

    /**
     * Holds a dialog bound to an activity until dismissLoadDialog clears it.
     */
    private static Dialog loadDialog;

    /**
     * Shows a spinner with an optional message. Only an activity that is still running can hold
     * the dialog; for any other context nothing is shown.
     */
    public static void showLoadDialog(Context context, String msg, boolean cancelable) {
        // A dialog needs a live activity window, and showing one on a finishing or destroyed
        // activity can throw.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpToPixel(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = new TextView(context);
            textView.setText(msg);
            textView.setTextColor(Color.WHITE);
            layout.addView(textView);
        }

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // A transparent window background, so only the spinner and the white text are visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        // A touch outside never closes the dialog; only the back key does, and only when
        // cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        // The old dialog is dismissed before the new one is shown, so two spinners never stack and
        // the old reference is dropped.
        dismissLoadDialog();
        dialog.show();
        loadDialog = dialog;
    }

    public static void dismissLoadDialog() {
        if (loadDialog != null) {
            try {
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The dialog's activity window is already gone.
                e.printStackTrace();
            }
            // Cleared even when dismiss threw, so the next show starts without a stale reference.
            loadDialog = null;
        }
    }
}
