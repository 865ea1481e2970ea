package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;

/**
 * Bottom sheet with the four share targets and, below them, follow, report and block for a post's
 * author. The handlers are given in this order: WeChat chat, WeChat Moments, Weibo, QQ, cancel,
 * blank strip, follow, report, block. The follow handler is set on the R.id.tvFollow text itself,
 * so the view it receives is that text.
 */
public class ShareMoreDialog extends Dialog {
    private String userId;
    private int attention;
    private View.OnClickListener onClickListener_wx, onClickListener_pyq, onClickListener_wb,
            onClickListener_qq, onClickListener_cancel, onClickListener_blank,
            onClickListener_follow, onClickListener_report, onClickListener_shield;

    /**
     * @param userId    the author's user id
     * @param attention 0 when the logged-in user does not follow the author yet
     */
    public ShareMoreDialog(Context context, String userId, int attention, int themeResId,
                           View.OnClickListener onClickListener_wx, View.OnClickListener onClickListener_pyq,
                           View.OnClickListener onClickListener_wb, View.OnClickListener onClickListener_qq,
                           View.OnClickListener onClickListener_cancel, View.OnClickListener onClickListener_blank,
                           View.OnClickListener onClickListener_follow, View.OnClickListener onClickListener_report,
                           View.OnClickListener onClickListener_shield) {
        super(context, themeResId);
        this.userId = userId;
        this.attention = attention;
        this.onClickListener_wx = onClickListener_wx;
        this.onClickListener_pyq = onClickListener_pyq;
        this.onClickListener_wb = onClickListener_wb;
        this.onClickListener_qq = onClickListener_qq;
        this.onClickListener_cancel = onClickListener_cancel;
        this.onClickListener_blank = onClickListener_blank;
        this.onClickListener_follow = onClickListener_follow;
        this.onClickListener_report = onClickListener_report;
        this.onClickListener_shield = onClickListener_shield;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_more);
        getWindow().setGravity(Gravity.BOTTOM);

        findViewById(R.id.tv_share_wx).setOnClickListener(onClickListener_wx);
        findViewById(R.id.tv_share_pyq).setOnClickListener(onClickListener_pyq);
        findViewById(R.id.tv_share_wb).setOnClickListener(onClickListener_wb);
        findViewById(R.id.tv_share_qq).setOnClickListener(onClickListener_qq);
        findViewById(R.id.tv_share_cancel).setOnClickListener(onClickListener_cancel);
        findViewById(R.id.ll_share_blank).setOnClickListener(onClickListener_blank);
        findViewById(R.id.tv_share_report).setOnClickListener(onClickListener_report);
        findViewById(R.id.tv_share_shield).setOnClickListener(onClickListener_shield);

        TextView tvFollow = findViewById(R.id.tvFollow);
        tvFollow.setOnClickListener(onClickListener_follow);
        // The author's own post offers delete in this place; the callers' follow handler does the
        // same check. Later follow changes are written into tvFollow by the callers.
        String loginId = BaseApplication.sharedPreferencesHelper.getString("user_id", "");
        if (loginId.equals(userId)) {
            tvFollow.setText("删除");
        } else if (attention == 0) {
            tvFollow.setText("关注");
        } else {
            tvFollow.setText("不再关注");
        }
    }
}
