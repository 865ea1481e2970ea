/*
 * Lets the user turn three message categories on or off, saves each choice in shared preferences
 * and switches push delivery to match. initDetail restores each switch from its key, defaulting to
 * on, and only then attaches a listener that saves the new value and calls closePush. closePush
 * disables push when no switch is checked. When a switch has just been turned on, it enables push
 * and sets the alias and tag. Turning one off while another stays on changes nothing in push.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.view.View;
import android.widget.Switch;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.jpush.library.JPushSetUtil;

/**
 * 消息推送
 */
public class UserMessagePushActivity extends BaseAct {

    /**
     * sb0, sb1 and sb2 are the comment, like and system-message switches, matching the preference
     * key each one saves.
     */
    Switch sb0, sb1, sb2;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_message_push;
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("消息推送设置");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener((View v) -> {
            onBackPressed();
        });
    }

    @Override
    protected void initDetail() {

        if (sharedPreferencesHelper.getBoolean("ReceiveCommentMessage", true)) {
            sb0.setChecked(true);
        } else {
            sb0.setChecked(false);
        }
        // The listener is attached after setChecked, so restoring the saved state neither writes
        // preferences nor calls closePush.
        sb0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sharedPreferencesHelper.putBoolean("ReceiveCommentMessage", true);

            } else {
                sharedPreferencesHelper.putBoolean("ReceiveCommentMessage", false);
            }
            // Every switch calls the same closePush; push is turned off only once all of them are
            // off.
            closePush(isChecked);
        });

        if (sharedPreferencesHelper.getBoolean("ReceiveGoodPraiseMessage", true)) {
            sb1.setChecked(true);
        } else {
            sb1.setChecked(false);
        }
        sb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sharedPreferencesHelper.putBoolean("ReceiveGoodPraiseMessage", true);

            } else {
                sharedPreferencesHelper.putBoolean("ReceiveGoodPraiseMessage", false);
            }
            closePush(isChecked);
        });


        if (sharedPreferencesHelper.getBoolean("ReceiveSystemMessage", true)) {
            sb2.setChecked(true);
        } else {
            sb2.setChecked(false);
        }
        sb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sharedPreferencesHelper.putBoolean("ReceiveSystemMessage", true);

            } else {
                sharedPreferencesHelper.putBoolean("ReceiveSystemMessage", false);
            }
            closePush(isChecked);
        });
    }


    //关闭或开启消息推送
    private void closePush(boolean isChecked) {
        if (!sb0.isChecked() && !sb1.isChecked() && !sb2.isChecked()) {
            JPushSetUtil.getInstance().setPushMessage(false);
        } else if (isChecked) {
            JPushSetUtil jPushSetUtil = new JPushSetUtil(baseAct);
            jPushSetUtil.setPushMessage(true);
            // The alias is the stored user_id, or an empty string when none is saved.
            jPushSetUtil.setAlias(sharedPreferencesHelper.getString("user_id", ""));
            jPushSetUtil.setTags("jpush_comment");
        }
    }


}
