/*
 * Shows a full-screen, centred popup whose top and bottom buttons call listeners supplied by the
 * caller, and lets the caller set three text fields afterwards. ShowView inflates the layout, and
 * PopupWindowViewInit looks up the text views and attaches the listeners before the popup is
 * shown. ShowView must run before dismiss or any setter, because those fields are assigned only
 * there. Calling ShowView again builds a new popup, and dismiss then acts only on the newest one.
 */
package com.evrivex.pandaski.ui.activity_certification.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.pandaski.R;

public class SkilessonAnswer_popupwindod {
    private Activity mActivity;
    private View view;
    private PopupWindow popupWindow;

    /**
     * Stored at construction and attached only when ShowView runs.
     */
    private View.OnClickListener topOnClickListener, bottomOnClickListener;

    public SkilessonAnswer_popupwindod(Activity mActivity, View view, View.OnClickListener topOnClickListener, View.OnClickListener bottomOnClickListener) {
        this.mActivity = mActivity;
        this.view = view;
        this.topOnClickListener = topOnClickListener;
        this.bottomOnClickListener = bottomOnClickListener;
    }

    public void ShowView() {
        View contentView;
        //设置弹出窗体的View
        contentView = ((LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_prompt_answer, null, false);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        PopupWindowViewInit(contentView);
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setClippingEnabled(false);
        // The popup is built focusable but shown non-focusable, and turning clipping off lets it
        // extend past the screen bounds.
        popupWindow.setFocusable(false);
        //显示弹出窗体
        if (popupWindow != null && !popupWindow.isShowing())
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Filled in by PopupWindowViewInit and stay null until ShowView has run, so the setters below
     * rely on that order.
     */
    private TextView tvUnanswered, tvPassLine, tvCountdown;

    private void PopupWindowViewInit(View contentView) {
        tvUnanswered = contentView.findViewById(R.id.tvUnanswered);
        tvPassLine = contentView.findViewById(R.id.tvPassLine);
        tvCountdown = contentView.findViewById(R.id.tvCountdown);
        contentView.findViewById(R.id.tv_dlg_top_text).setOnClickListener(topOnClickListener);
        contentView.findViewById(R.id.tv_dlg_bottom_text).setOnClickListener(bottomOnClickListener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setUnanswered(String unanswered) {
        tvUnanswered.setText(unanswered);
    }

    public void setPassLine(String passLine) {
        tvPassLine.setText(passLine);
    }

    public void setCountdown(String countdown) {
        tvCountdown.setText(countdown);
    }
}
