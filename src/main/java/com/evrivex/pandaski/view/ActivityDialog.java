/*
 * Builds a dialog whose look depends on a stored lottery_result value read through
 * BaseApplication.sharedPreferencesHelper: "0" shows only a background image, "1" adds a button
 * image and the second panel, and any other value, including a missing key that reads as "", shows
 * home-page images in the first panel. The dialog holds no click logic of its own; the four
 * listeners passed to the constructor are attached to the images and close icon in onCreate. The
 * edit field is looked up only in onCreate, so getUserPone must be called after the dialog is
 * shown.
 */
package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.util.LogUtil;

public class ActivityDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Kept for the Glide loads in onCreate, which run against this context rather than the dialog.
     */
    private Context mContext;
    private EditText et_dlg_up_edit;
    private View.OnClickListener onClickListener_left;
    private View.OnClickListener onClickListener_right;
    private View.OnClickListener onClickListener_down;
    private View.OnClickListener onClickListener_ivClose;

    /**
     * Listeners are only stored here, because the views they attach to do not exist until onCreate
     * inflates the layout.
     */
    public ActivityDialog(Context context, int theme, View.OnClickListener onClickListener_left, View.OnClickListener onClickListener_right, View.OnClickListener onClickListener_down, View.OnClickListener onClickListener_ivClose) {
        super(context, theme);
        mContext = context;
        this.onClickListener_left = onClickListener_left;
        this.onClickListener_right = onClickListener_right;
        this.onClickListener_down = onClickListener_down;
        this.onClickListener_ivClose = onClickListener_ivClose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);

        LinearLayout llState0 = (LinearLayout) findViewById(R.id.llState_0);
        LinearLayout llState1 = (LinearLayout) findViewById(R.id.llState_1);

        ImageView ivBg = (ImageView) findViewById(R.id.ivBg);
        ImageView ivClose = (ImageView) findViewById(R.id.ivClose);

        ImageView iv_dlg_left_img = (ImageView) findViewById(R.id.iv_dlg_left_img);
        ImageView iv_dlg_right_img = (ImageView) findViewById(R.id.iv_dlg_right_img);
        et_dlg_up_edit = (EditText) findViewById(R.id.et_dlg_up_edit);
        ImageView iv_dlg_down_img = (ImageView) findViewById(R.id.iv_dlg_down_Img);

        iv_dlg_left_img.setOnClickListener(onClickListener_left);
        iv_dlg_right_img.setOnClickListener(onClickListener_right);
        iv_dlg_down_img.setOnClickListener(onClickListener_down);
        ivClose.setOnClickListener(onClickListener_ivClose);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Every key defaults to "", so an absent value falls through to the else branch and then
        // skips the empty-string image loads.
        String imgbg = BaseApplication.sharedPreferencesHelper.getString("HomePageBackgroundimg", "");
        String HomePageTrackBg = BaseApplication.sharedPreferencesHelper.getString("HomePageTrackBg", "");
        String HomePageTopicBg = BaseApplication.sharedPreferencesHelper.getString("HomePageTopicBg", "");

        String lottery_result = BaseApplication.sharedPreferencesHelper.getString("lottery_result", "");
        String backgroundimg = BaseApplication.sharedPreferencesHelper.getString("backgroundimg", "");
        String button = BaseApplication.sharedPreferencesHelper.getString("button", "");
        LogUtil.error("ActivityDialog lottery_result == " + lottery_result + "    backgroundimg == " + backgroundimg + "   button == "+button);

        // Example: lottery_result "1" loads backgroundimg into ivBg and button into the lower
        // image, then shows only llState_1; "0" loads just the background and hides both panels.
        if ("0".equals(lottery_result)) {
            Glide.with(mContext).load(backgroundimg).into(ivBg);
            llState0.setVisibility(View.GONE);
            llState1.setVisibility(View.GONE);
        } else if ("1".equals(lottery_result)) {
            Glide.with(mContext).load(backgroundimg).into(ivBg);
            Glide.with(mContext).load(button).into(iv_dlg_down_img);
            llState0.setVisibility(View.GONE);
            llState1.setVisibility(View.VISIBLE);
        } else {
            // The background is loaded even when imgbg is empty, unlike the two side images, which
            // keep their layout image unless a non-empty value is stored.
            Glide.with(mContext).load(imgbg).into(ivBg);

            if (!TextUtils.isEmpty(HomePageTopicBg)) {
                Glide.with(mContext).load(HomePageTopicBg).into(iv_dlg_left_img);
            }
            if (!TextUtils.isEmpty(HomePageTrackBg)) {
                Glide.with(mContext).load(HomePageTrackBg).into(iv_dlg_right_img);
            }
            llState0.setVisibility(View.VISIBLE);
            llState1.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live text of the edit field at call time, not a saved copy.
     */
    public String getUserPone() {
        return et_dlg_up_edit.getText().toString();
    }

    /**
     * dialog被关闭时触发
     *
     * @param dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels the dialog it is handed, which also fires any cancel listener set on it.
        dialog.cancel();
    }
}
