/*
 * Shows a full-screen popup over the anchor view from the second answer layout, with
 * caller-supplied handlers on its top and bottom buttons. ShowView inflates the layout, creates
 * the PopupWindow and calls PopupWindowViewInit to bind the views. Closing dismisses the window,
 * calls the manager's finishAllActivity and then finishes the host activity. Unlike the first
 * variant it reads no exam data, so both buttons are always wired. The title, content, icon and
 * item-visibility setters all touch views bound in ShowView, so they must be called after it.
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
import com.evrivex.pandaski.util.FinishActivityManager;

public class SkilessonAnswer_popupwindod_2 {
    private Activity mActivity;
    private View view;
    private TextView tvTitle;
    private TextView tvCentContent;
    private TextView tvCentContentItem;
    private ImageView ivLevelIcon;
    private PopupWindow popupWindow;
    private View.OnClickListener topOnClickListener;
    private View.OnClickListener bottomOnClickListener;

    public SkilessonAnswer_popupwindod_2(Activity mActivity, View view, View.OnClickListener topOnClickListener, View.OnClickListener bottomOnClickListener) {
        this.mActivity = mActivity;
        this.view = view;
        this.topOnClickListener = topOnClickListener;
        this.bottomOnClickListener = bottomOnClickListener;
    }

    public void ShowView() {
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_view = layoutInflater.inflate(R.layout.dialog_prompt_answer_2, null, false);
        // Created focusable, then made non-focusable by setFocusable(false) before showAtLocation.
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
     * Finds the four views used by the setters and attaches the three click handlers; only the
     * close handler is defined here.
     */
    private void PopupWindowViewInit(View popup_view) {
        tvTitle = popup_view.findViewById(R.id.tvTitle);
        tvCentContent = popup_view.findViewById(R.id.tvCentContent);
        tvCentContentItem = popup_view.findViewById(R.id.tvCentContentItem);
        ivLevelIcon = popup_view.findViewById(R.id.ivLevelIcon);
        // Dismisses first, then calls finishAllActivity on the manager and finishes the host
        // activity.
        popup_view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            popupWindow.dismiss();
            FinishActivityManager.getManager().finishAllActivity();
            mActivity.finish();
        });
        popup_view.findViewById(R.id.tv_dlg_top_text).setOnClickListener(topOnClickListener);
        popup_view.findViewById(R.id.tv_dlg_bottom_text).setOnClickListener(bottomOnClickListener);

    }

    /**
     * popupWindow exists only after ShowView, so this throws before it.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setLevelIcon(int Icon) {
        ivLevelIcon.setImageResource(Icon);
    }

    public void setTvTitle(String Title) {
        tvTitle.setText(Title);
    }

    public void setCentContent(String CentContent) {
        tvCentContent.setText(CentContent);
    }

    /**
     * Hidden means INVISIBLE rather than GONE, so the item keeps its space and the layout around
     * it does not shift.
     */
    public void setCentContentItemVisibility(boolean CentContentItemVisibility) {
        if (CentContentItemVisibility) {
            tvCentContentItem.setVisibility(View.VISIBLE);
        } else {
            tvCentContentItem.setVisibility(View.INVISIBLE);
        }
    }
}
