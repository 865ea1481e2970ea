/*
 * Shows the message centre: a titled screen whose back icon closes it, and three clickable rows
 * that each open their own list screen. UserMessageActivity_ViewBinding fills the view fields and
 * routes the row clicks to onViewClicked.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 用户消息中心
 */

public class UserMessageActivity extends BaseAct {


    @BindView(R.id.tv_GF_Message)
    TextView tv_GF_Message;
    @BindView(R.id.tv_GF_Message_Num)
    TextView tv_GF_Message_Num;
    @BindView(R.id.tv_Comment_LeaveWord)
    TextView tv_Comment_LeaveWord;
    @BindView(R.id.tv_Comment_LeaveWord_Num)
    TextView tv_Comment_LeaveWord_Num;


    /**
     * The layout must contain every id looked up in UserMessageActivity_ViewBinding; a missing id
     * makes binding throw.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("消息中心");
        // The left icon is made visible and turned into a back button that closes this screen.
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }



    @Override
    protected void initDetail() {


    }


    /**
     * Each row id maps to one destination screen, and all three pass the same inherited bundle
     * along. Only these three annotated ids are routed here, so the switch needs no default case.
     */
    @OnClick({R.id.rl_GF_Message, R.id.rl_Comment_LeaveWord, R.id.rl_Spot_Fabulous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_GF_Message:
                StartActivity(UserMessageGFActivity.class, bundle);
                break;
            case R.id.rl_Comment_LeaveWord:
                StartActivity(UserMessageCommentActivity.class, bundle);
                break;
            case R.id.rl_Spot_Fabulous:
                StartActivity(UserMessageGoodActivity.class,bundle);
                break;
        }
    }
}
