/*
 * Shows a full-screen medal popup with the medal's picture, name and explanation, plus a button
 * that opens SkiLessonMedalActivity. ShowView inflates the layout, fills it and wires it in
 * PopupWindowViewInit, then shows it centred on the anchor view's window. Each call builds a new
 * PopupWindow and stores it in the shared field that both click handlers dismiss.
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
import com.evrivex.pandaski.ui.activity_certification.SkiLessonMedalActivity;
import com.evrivex.pandaski.ui.activity_certification.bean.ExamMedalData;
import com.evrivex.pandaski.util.ActivityUtils;

public class HomeMedalView {
    private View view;
    private PopupWindow popupWindow;
    private Activity mActivity;
    private ExamMedalData medalData;

    public HomeMedalView(Activity mActivity, View view, ExamMedalData medalData){
        this.mActivity = mActivity;
        this.view = view;
        this.medalData = medalData;
    }

    public void ShowView(){
        View popupwiond = LayoutInflater.from(mActivity).inflate(R.layout.share_medal_home_popupwiond, null, false);
        // -1 means MATCH_PARENT in both directions. The later setFocusable(false) replaces the
        // focus requested in this constructor, because it runs before the popup is shown.
        popupWindow = new PopupWindow(popupwiond, -1, -1, true);
        PopupWindowViewInit(popupwiond);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void PopupWindowViewInit(View contentView) {
        contentView.findViewById(R.id.ivClose).setOnClickListener(view -> popupWindow.dismiss());
        ImageView ivLevelIcon = contentView.findViewById(R.id.ivLevelIcon);
        Glide.with(mActivity).load(medalData.getPic()).apply(BaseApplication.myOptions).into(ivLevelIcon);

        TextView tvTop = contentView.findViewById(R.id.tvTop);
        tvTop.setText(medalData.getName());

        TextView tvBottom = contentView.findViewById(R.id.tvBottom);
        tvBottom.setText(medalData.getExplain());

        contentView.findViewById(R.id.btnDefault).setOnClickListener(onClickListener);
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * ShowView attaches it. It closes the popup first, then starts SkiLessonMedalActivity from the
     * stored activity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            ActivityUtils.startActivity(mActivity, SkiLessonMedalActivity.class);
        }
    };
}
