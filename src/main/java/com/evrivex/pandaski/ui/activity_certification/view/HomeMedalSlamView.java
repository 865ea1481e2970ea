/*
 * Shows a full-screen popup over an activity that announces a medal, with the medal's picture and
 * name and a close button. The constructor only stores the activity, the anchor view and the medal
 * data. ShowView inflates the layout, fills it through PopupWindowViewInit and shows it centred on
 * the anchor's window.
 */
package com.evrivex.pandaski.ui.activity_certification.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_certification.bean.ExamMedalData;

public class HomeMedalSlamView {
    private View view;
    private PopupWindow popupWindow;
    private Activity mActivity;
    private ExamMedalData medalData;

    public HomeMedalSlamView(Activity mActivity, View view, ExamMedalData medalData) {
        this.mActivity = mActivity;
        this.view = view;
        this.medalData = medalData;
    }

    public void ShowView() {
        View popupwiond = LayoutInflater.from(mActivity).inflate(R.layout.share_medal_home_popupwiond_1, null, false);
        // Width and height of -1 mean MATCH_PARENT, so the popup covers the screen. The views are
        // filled before the popup is shown.
        popupWindow = new PopupWindow(popupwiond, -1, -1, true);
        PopupWindowViewInit(popupwiond);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        if (!popupWindow.isShowing()){
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

    }

    private void PopupWindowViewInit(View contentView) {
        // The lambda reads the popupWindow field at click time, so after repeated ShowView calls
        // it dismisses the most recently created popup.
        contentView.findViewById(R.id.ivClose).setOnClickListener(view -> popupWindow.dismiss());
        ImageView ivLevelIcon = contentView.findViewById(R.id.ivLevelIcon);
        Glide.with(mActivity).load(medalData.getPic()).apply(BaseApplication.myOptions).into(ivLevelIcon);

        TextView tvTop = contentView.findViewById(R.id.tvTop);
        String name = medalData.getName();
        // A fixed prefix line comes first, then the medal name on a second line.
        tvTop.setText("你已获得\n" + name);
    }
}
