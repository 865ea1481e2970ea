/*
 * Opens a share dialog whose four platform buttons each run a new ShareUtil with the stored title,
 * comment and URL and then close the dialog. Every call to Share() builds a fresh dialog and
 * replaces the shareDialog field.
 */
package com.evrivex.pandaski.share;

import android.app.Activity;
import android.view.Display;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.view.ShareDialog;

import java.util.Objects;

public class ShareDialogUtil {
    private Activity activity;

    private ShareDialog shareDialog;

    private String shareTitle;
    private String comment;
    private String shareUrl;
    public ShareDialogUtil(Activity activity, String shareTitle, String comment, String shareUrl) {
        this.activity = activity;

        this.shareTitle = shareTitle;
        this.comment = comment;
        this.shareUrl = shareUrl;
    }

    public void Share() {
        String WebUrl = shareUrl;
        LogUtil.error("WebUrl 1 == " + WebUrl);
        // The lambdas read the shareDialog field when a button is clicked, not when they are
        // created, and by then it holds this dialog. Listeners are passed in this order: wx, pyq,
        // wb, qq, then one that only dismisses, then one that does nothing.
        shareDialog = new ShareDialog(activity, R.style.DialogTheme, v -> {
            new ShareUtil(activity, "wx", shareTitle, comment, WebUrl).Share();
            shareDialog.dismiss();
        },v -> {
            new ShareUtil(activity, "pyq", shareTitle, comment,WebUrl).Share();
            shareDialog.dismiss();
        }, v -> {
            new ShareUtil(activity, "wb", shareTitle, comment, WebUrl).Share();
            shareDialog.dismiss();
        },v -> {
            LogUtil.error("WebUrl 2 == " + WebUrl);
            new ShareUtil(activity, "qq", shareTitle, comment,WebUrl).Share();
            shareDialog.dismiss();
        },v -> shareDialog.dismiss(),v -> {
        });
        shareDialog.show();
        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // requireNonNull throws NullPointerException if the dialog has no window. After show(),
        // the width is widened to the display width and applied through setAttributes.
        android.view.WindowManager.LayoutParams p = Objects.requireNonNull(shareDialog.getWindow()).getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        shareDialog.getWindow().setAttributes(p);
    }
}
