/*
 * Shows a list of comments as a vertical stack of TextViews, one row per DynamicDetailEval. The
 * caller hands over the list with setList and then calls notifyDataSetChanged, which drops every
 * row and rebuilds all of them from the list. Each row is built as sender name, an optional "回复"
 * plus receiver name when the comment targets a user, then " : " and the content, with names and
 * content wrapped in coloured spans. Tap and long-press listeners are read when the event happens
 * and receive the row position and the comment's target user.
 */
package com.evrivex.pandaski.ui.activity_allinfo.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailEval;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailEvalToUser;
import com.evrivex.pandaski.ui.activity_allinfo.info_util.CircleMovementMethod;
import com.evrivex.pandaski.util.LogUtil;

import java.util.List;

/**
 * 评论列表
 */
public class CommentsView extends LinearLayout {

    private Context mContext;
    /**
     * The list is held by reference, so later edits by the caller show only after
     * notifyDataSetChanged.
     */
    private List<DynamicDetailEval> mDatas;
    private onItemClickListener listener;
    private onItemLongClickListener Longlistener;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        this.mContext = context;
    }

    /**
     * Stores the list only; nothing on screen changes until notifyDataSetChanged runs.
     */
    public void setList(List<DynamicDetailEval> list) {
        this.mDatas = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(onItemLongClickListener listener) {
        this.Longlistener = listener;
    }

    /**
     * 确实是需要更新的时候调用
     */
    public void notifyDataSetChanged() {
        // Rows are rebuilt from scratch each time, so a null or empty list leaves the view empty.
        this.removeAllViews();

        LogUtil.debug("mDatas == " + (mDatas == null ? 0 : mDatas.size()));

        if (mDatas != null && mDatas.size() > 0) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same params go to every row; each row gets 10 px above and below, so two
            // adjacent rows sit 20 px apart.
            params.setMargins(0, 10, 0, 10);
            for (int i = 0; i < mDatas.size(); i++) {
                View itemView = getView(i);
                if (itemView == null) {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
                this.addView(itemView, i, params);
            }
        }
    }

    /**
     * 获取itemView
     */
    private View getView(int pos) {
        LogUtil.debug("mDatas == " + mDatas.size());
        final DynamicDetailEval bean = mDatas.get(pos);
        // A comment counts as a reply exactly when it has target-user info; that decides the row
        // format below.
        boolean ishuifu = false;

        if (bean.getTo_userinfo() != null)
            ishuifu = true;
        else
            ishuifu = false;

        TextView itemView = new TextView(mContext);
        itemView.setTextSize(12);
        itemView.setTextColor(0xff686868);

        SpannableStringBuilder builder = new SpannableStringBuilder();


        // "_" stands in for a missing or empty nickname, so setClickableSpan always gets a
        // non-empty name here.
        String sendUser = "_";
        String reciveUser = "_";

        if (!"".equals(bean.getEval_user()) && bean.getEval_user() != null) {
            if (!TextUtils.isEmpty(bean.getEval_user().getNickname())) sendUser = bean.getEval_user().getNickname();
        }
        if (!"".equals(bean.getTo_userinfo()) && bean.getTo_userinfo() != null) {
            if (!TextUtils.isEmpty(bean.getTo_userinfo().getNickname())) reciveUser = bean.getTo_userinfo().getNickname();
        }


        // For sender u1, target u2 and content "hi" the row reads "u1 回复 u2 : hi"; without a
        // target it reads "u1 : hi".
        if (ishuifu) {


            builder.append(setClickableSpan(sendUser));
            builder.append(" 回复 ");
            builder.append(setClickableSpan(reciveUser));

        } else {
            builder.append(setClickableSpan(sendUser));
        }
        builder.append(" : ");
        builder.append(setClickableSpanContent(bean.content, pos));
        // The check runs on the whole composed text, names included; if the phrase appears
        // anywhere the row shows only that phrase, without names or spans.
        if (builder.toString().contains("此条评论已删除")){
            itemView.setText("此条评论已删除");
        }else {
            itemView.setText(builder);
        }
        // A transparent highlight hides the colour a TextView would otherwise paint behind a
        // pressed span.
        itemView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        itemView.setMovementMethod(new CircleMovementMethod(0xffcccccc, 0xffcccccc));
        // The listener field is read at tap time, so one set after the rows were built still
        // receives taps; the user passed is null for a comment that is not a reply.
        itemView.setOnClickListener(v -> {
            if (CommentsView.this.listener != null)
                CommentsView.this.listener.onItemClick(pos, bean.getTo_userinfo());
        });

        // Returning false leaves the long press unconsumed.
        itemView.setOnLongClickListener(v -> {
            if (CommentsView.this.Longlistener != null)
                CommentsView.this.Longlistener.onItemLongClick(pos, bean.getTo_userinfo());
            return false;
        });
        return itemView;
    }

    /**
     * 评论内容添加点击事件
     */
    public SpannableString setClickableSpanContent(String content, final int pos) {

        // Empty or null content becomes ".", so the SpannableString always has text to span.
        if (TextUtils.isEmpty(content)) content = ".";

        SpannableString spanableInfo = new SpannableString(content);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff686868);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        };
        // The span covers the whole content; it paints grey text without underline.
        spanableInfo.setSpan(clickable, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * 评论人，回复人添加点击事件
     */
    public SpannableString setClickableSpan(final String content) {

        // Returns null for empty input; callers in this class pass "_" instead of an empty name.
        if (!TextUtils.isEmpty(content)) {
            SpannableString spanableInfo = new SpannableString(content);
            ClickableSpan clickable = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff387dcc);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {


                }
            };
            spanableInfo.setSpan(clickable, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanableInfo;
        } else {
            return null;
        }

    }


    public interface onItemClickListener {
        void onItemClick(int top, DynamicDetailEvalToUser bean);

    }

    public interface onItemLongClickListener {
        void onItemLongClick(int top, DynamicDetailEvalToUser bean);

    }
}
