/*
 * Shows the three certification levels as rows whose background and icon depend on the saved exam
 * level. It offers a button to go on to the next exam while a higher level remains. The activity
 * registers with FinishActivityManager, whose finishAllActivity both the back arrow and, for
 * already certified users, the button call. The rule read from the incoming bundle is kept in a
 * field so the button can pass it on.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerListBean;
import com.evrivex.pandaski.ui.activity_certification.bean.HomeIndexRule;
import com.evrivex.pandaski.ui.activity_certification.view.ShadowDrawable;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.FinishActivityManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 证书页面
 */

public class SkiLessonProofActivity extends BaseAct {

    @BindView(R.id.rlCertification_Top)
    RelativeLayout rlCertification_Top;
    @BindView(R.id.rlCertification_Center)
    RelativeLayout rlCertification_Center;
    @BindView(R.id.rlCertification_Bottom)
    RelativeLayout rlCertification_Bottom;

    @BindView(R.id.ivCertification_1)
    ImageView ivCertification_1;
    @BindView(R.id.ivCertification_2)
    ImageView ivCertification_2;
    @BindView(R.id.ivCertification_3)
    ImageView ivCertification_3;

    @BindView(R.id.btnClear)
    Button btnClear;
    /**
     * Read from the incoming bundle in initDetail and put back into the same bundle on click;
     * Bundle.getParcelable gives null if the caller passed no "Rule".
     */
    private HomeIndexRule rule;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_proof;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
        // Registers this screen with the shared manager whose finishAllActivity the back arrow and
        // the button call.
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void initTitleView() {
        getTvTextTitle().setTextColor(getResources().getColor(R.color.black));
        getCustomToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getCustomToolbarBottomLine().setVisibility(View.GONE);
        setIvLeftImage(R.mipmap.nav_icon_back_black);
        getIvLeftImage().setVisibility(View.VISIBLE);
        // The back arrow bypasses onBackPressed and hands closing to the manager's
        // finishAllActivity instead.
        getIvLeftImage().setOnClickListener(v -> FinishActivityManager.getManager().finishAllActivity());
    }

    @Override
    protected void initDetail() {
        int Leavl = sharedPreferencesHelper.getInt("用户当前考试等级", 0);
        rule = bundle.getParcelable("Rule");

        // For level n, rows up to n show their earned medal icon, the next row shows the selection
        // icon and later rows the lock. Rows up to max(n, 1) get bg_radius_white, the rest
        // bg_radius_white_50. Example: level 2 gives earned icons and full backgrounds on the top
        // two rows and the selection icon on the bottom row. Any other value keeps the layout's
        // defaults.
        switch (Leavl) {
            case 0:
                rlCertification_Top.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
                rlCertification_Center.setBackground(getResources().getDrawable(R.drawable.bg_radius_white_50));
                rlCertification_Bottom.setBackground(getResources().getDrawable(R.drawable.bg_radius_white_50));
                ivCertification_1.setImageResource(R.mipmap.icon_selection);
                ivCertification_2.setImageResource(R.mipmap.lock);
                ivCertification_3.setImageResource(R.mipmap.lock);
                break;
            case 1:
                rlCertification_Top.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
                rlCertification_Center.setBackground(getResources().getDrawable(R.drawable.bg_radius_white_50));
                rlCertification_Bottom.setBackground(getResources().getDrawable(R.drawable.bg_radius_white_50));
                ivCertification_1.setImageResource(R.mipmap.icon_small_medal_primary);
                ivCertification_2.setImageResource(R.mipmap.icon_selection);
                ivCertification_3.setImageResource(R.mipmap.lock);
                break;
            case 2:
                rlCertification_Top.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
                rlCertification_Center.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
                rlCertification_Bottom.setBackground(getResources().getDrawable(R.drawable.bg_radius_white_50));
                ivCertification_1.setImageResource(R.mipmap.icon_small_medal_primary);
                ivCertification_2.setImageResource(R.mipmap.icon_small_medal_intermediate);
                ivCertification_3.setImageResource(R.mipmap.icon_selection);
                break;
            case 3:
                rlCertification_Top.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
                rlCertification_Center.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
                rlCertification_Bottom.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
                ivCertification_1.setImageResource(R.mipmap.icon_small_medal_primary);
                ivCertification_2.setImageResource(R.mipmap.icon_small_medal_intermediate);
                ivCertification_3.setImageResource(R.mipmap.icon_small_medal_senior);
                break;
            default:

                break;
        }

        // Hidden from level 3 upward, including values above 3 that the switch leaves unstyled.
        if (Leavl > 2) {
            btnClear.setVisibility(View.GONE);
        } else {
            btnClear.setVisibility(View.VISIBLE);
        }
        ShadowDrawable.setShadowDrawable(baseAct, rlCertification_Top);
        ShadowDrawable.setShadowDrawable(baseAct, rlCertification_Center);
        ShadowDrawable.setShadowDrawable(baseAct, rlCertification_Bottom);
    }


    @OnClick({R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClear:
                // Sets two static flags on AnswerListBean that stay set for later screens, then
                // reuses this activity's bundle, adding category 2 and the rule, as the next
                // screen's input.
                AnswerListBean.Sataus = true;
                AnswerListBean.modeType = true;
                bundle.putInt("Category",2);
                bundle.putParcelable("Rule", rule);
                // A saved certification status of 0 opens the exam screen and leaves the stack as
                // it is. Any other value opens the answer screen, then calls finishAllActivity.
                if (sharedPreferencesHelper.getInt("用户认证状态", 0) == 0) {
                    ActivityUtils.startActivityForBundleData(baseAct, SkiLessonProofExamActivity.class, bundle);
                } else {
                    ActivityUtils.startActivityForBundleData(baseAct,SkiLessonAnswerActivity.class,bundle);
                    FinishActivityManager.getManager().finishAllActivity();
                }
                break;
        }
    }
}
