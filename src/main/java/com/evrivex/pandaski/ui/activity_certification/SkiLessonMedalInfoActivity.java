/*
 * Shows one medal's date, picture, name and explanation from a MedalBean2 passed in the starting
 * intent, and offers sharing only for medals whose status is not 0. initDetail stores the medal in
 * a field that the share click handler reads later. The intent must therefore carry the
 * "MedalData" extra, or initDetail fails on its first dereference.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalBean2;
import com.evrivex.pandaski.ui.activity_certification.view.ShareMedalInfoView;

public class SkiLessonMedalInfoActivity extends BaseAct {
    ImageView ivLeftIcon_Share;
    TextView tvTitle_Content;
    ImageView ivRightIcon_Share;

    TextView tvDay;
    ImageView ivMedalPic;
    TextView tvMedalName;
    TextView tvMedalInfo;

    MedalBean2 medalData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_skilesson_certifi;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
    }

    @Override
    protected void initTitleView() {
        // The standard toolbar is hidden; this screen uses the title text and left and right icons
        // from its own layout.
        hidetitle();
        tvTitle_Content.setText("勋章详情");
        ivLeftIcon_Share.setOnClickListener(v -> onBackPressed());
        ivRightIcon_Share.setOnClickListener(v -> {
            ShareMedalInfoView shareMedalInfoView = new ShareMedalInfoView(baseAct, this.ivMedalPic, medalData,false);
            shareMedalInfoView.ShowView();
        });
    }

    @Override
    protected void initDetail() {
        medalData = getIntent().getParcelableExtra("MedalData");
        if(!TextUtils.isEmpty(medalData.getDay())){
            tvDay.setText("—      " + medalData.getDay() + "  获得此勋章      —");
            tvDay.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the line's space, so the picture and text below do
            // not shift when the day is empty.
            tvDay.setVisibility(View.INVISIBLE);
        }

        // Only status 0 hides sharing; any other value, not just 1, shows it.
        if (medalData.getStatus() == 0) {
            ivRightIcon_Share.setVisibility(View.GONE);
        } else {
            ivRightIcon_Share.setVisibility(View.VISIBLE);
        }
        imageLoader.displayImage(baseAct, medalData.getPic(), ivMedalPic);
        tvMedalName.setText(medalData.getName());
        tvMedalInfo.setText(medalData.getExplain());
    }



}
