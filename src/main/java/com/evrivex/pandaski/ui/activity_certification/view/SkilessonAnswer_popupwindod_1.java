/*
 * Builds and shows a full-screen popup over the given anchor view after an exam answer, using the
 * result held in examBean. ShowView inflates the layout, creates the PopupWindow and calls
 * PopupWindowViewInit, which binds the views and wires the three buttons. The close button may
 * post a medal event, then calls the manager's finishAllActivity and finishes the host activity.
 * The title, content and icon setters write to views bound inside ShowView, so they only work
 * after ShowView has run.
 */
package com.evrivex.pandaski.ui.activity_certification.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.ui.activity_certification.bean.ExamBean;
import com.evrivex.pandaski.util.Constant;
import com.evrivex.pandaski.util.FinishActivityManager;

import org.greenrobot.eventbus.EventBus;

public class SkilessonAnswer_popupwindod_1 {
    private Activity mActivity;
    private View view;
    private TextView tvTitle;
    private TextView tvCentContent;
    private ImageView ivLevelIcon;
    private PopupWindow popupWindow;
    private View.OnClickListener topOnClickListener;
    private View.OnClickListener bottomOnClickListener;
    /**
     * Read only when the popup is built: getRefill decides whether the bottom button is offered,
     * and getMedal decides whether closing posts a medal event.
     */
    private ExamBean examBean;

    public SkilessonAnswer_popupwindod_1(Activity mActivity, View view, ExamBean examBean, View.OnClickListener topOnClickListener, View.OnClickListener bottomOnClickListener) {
        this.mActivity = mActivity;
        this.view = view;
        this.topOnClickListener = topOnClickListener;
        this.bottomOnClickListener = bottomOnClickListener;
        this.examBean = examBean;
    }

    public void ShowView() {
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_view = layoutInflater.inflate(R.layout.dialog_prompt_answer_1, null, false);
        // The window is created focusable but setFocusable(false) runs before it is shown, so it
        // is shown non-focusable.
        popupWindow = new PopupWindow(popup_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        PopupWindowViewInit(popup_view);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Binds the views that the setters use and attaches the click handlers; the top and bottom
     * handlers come from the caller, while the close handler is built here.
     */
    private void PopupWindowViewInit(View popup_view) {
        tvTitle = popup_view.findViewById(R.id.tvTitle);
        tvCentContent = popup_view.findViewById(R.id.tvCentContent);
        ivLevelIcon = popup_view.findViewById(R.id.ivLevelIcon);
        popup_view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            popupWindow.dismiss();
            // The counter bump and the event post happen before the activities are finished, so
            // subscribers get the medal while the app is still running.
            if (examBean.getMedal() != null) {
                Constant.UserHomeNum.勋章数++;
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessage("获取到新的勋章啦");
                messageEvent.setMedalData(examBean.getMedal());
                EventBus.getDefault().post(messageEvent);

            }
            FinishActivityManager.getManager().finishAllActivity();
            mActivity.finish();
        });
        popup_view.findViewById(R.id.tv_dlg_top_text).setOnClickListener(topOnClickListener);
        TextView tv_dlg_bottom_text = popup_view.findViewById(R.id.tv_dlg_bottom_text);

        // With a refill count of 0 the bottom button becomes INVISIBLE, which keeps its layout
        // space, and its listener is removed so the hidden view cannot fire.
        if (examBean.getRefill() == 0) {
            tv_dlg_bottom_text.setVisibility(View.INVISIBLE);
            tv_dlg_bottom_text.setOnClickListener(null);
        } else {
            tv_dlg_bottom_text.setVisibility(View.VISIBLE);
            tv_dlg_bottom_text.setOnClickListener(bottomOnClickListener);
        }

    }

    /**
     * Needs ShowView first; popupWindow is null until then.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Like the other setters, this dereferences a view found in ShowView, so calling it earlier
     * throws a NullPointerException.
     */
    public void setLevelIcon(int Icon) {
        ivLevelIcon.setImageResource(Icon);
    }

    public void setCentContent(String CentContent) {
        tvCentContent.setText(CentContent);
    }

    public void setTvTitle(String Title) {
        tvTitle.setText(Title);
    }
}
