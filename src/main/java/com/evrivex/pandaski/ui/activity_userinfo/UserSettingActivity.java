/*
 * Shows the settings menu and opens one of four screens when a row is tapped. onCreate registers
 * the activity with FinishActivityManager after the base setup. onViewClicked is called from the
 * binder's click listeners and maps each row id to its target activity, passing the inherited
 * bundle along.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.os.Bundle;
import android.view.View;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.util.FinishActivityManager;

/**
 * 我的 app 设置
 * */
public class UserSettingActivity extends BaseAct {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("设置");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initDetail() {

    }

    /**
     * An id other than the four listed falls through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAccountsSecurity:
                StartActivity(UserBindingAccountsActivity.class, bundle);
                break;
            case R.id.tvMessagePush:
                StartActivity(UserMessagePushActivity.class, bundle);
                break;
            case R.id.tvPrivacy:
                StartActivity(PrivacyActivity.class, bundle);
                break;
            case R.id.tvAbout:
                StartActivity(AboutActivity.class, bundle);
                break;
        }
    }
}
