/*
 * Shows the comments of a theme as a vertical stack of TextViews, one row per
 * ThemeDetailsEvalList. The caller stores the list with setList and then calls
 * notifyDataSetChanged, which removes every row and rebuilds all of them. Each row reads sender
 * name, then "回复" and receiver name when toUserid is set, then " : " and the comment text, with
 * names in blue spans and text in a grey span. A tap on a row passes its position and the whole
 * comment bean to the listener, if one is set at tap time.
 */
package com.evrivex.pandaski.ui.activity_allinfo.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.bean.themedetailbean.ThemeDetailsEvalList;
import com.evrivex.pandaski.ui.activity_allinfo.info_util.CircleMovementMethod;
import com.evrivex.pandaski.util.LogUtil;

import java.util.List;

/**
 * 评论列表
 */
public class CommentsView_v2 extends LinearLayout {


    private Context mContext;
    /**
     * Held by reference; caller edits appear only after notifyDataSetChanged.
     */
    private List<ThemeDetailsEvalList> mDatas;
    private onItemClickListener listener;

    public CommentsView_v2(Context context) {
        this(context, null);
    }

    public CommentsView_v2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView_v2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        this.mContext = context;
    }

    /**
     * Only stores the list; call notifyDataSetChanged to redraw.
     */
    public void setList(List<ThemeDetailsEvalList> list) {
        this.mDatas = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 确实是需要更新的时候调用
     */
    public void notifyDataSetChanged() {
        // A full rebuild, so a null or empty list clears every row.
        this.removeAllViews();

        LogUtil.debug("mDatas == " + (mDatas == null ? 0 : mDatas.size()));

        if (mDatas != null && mDatas.size() > 0) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Shared params give each row 10 px top and bottom margins, a 20 px gap between
            // neighbours.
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
    private View getView(final int pos) {
        final ThemeDetailsEvalList bean = mDatas.get(pos);
        boolean ishuifu = false;

        // Reply format depends on toUserid alone, not on whether toUsername is filled.
        if (bean.toUserid != null)
            ishuifu = true;
        else
            ishuifu = false;

        TextView itemView = new TextView(mContext);
        itemView.setTextSize(12);
        itemView.setTextColor(0xff686868);

        SpannableStringBuilder builder = new SpannableStringBuilder();


        // Names are used as given, with no placeholder for empty values.
        String sendUser = bean.sendUsername;
        String reciveUser = bean.toUsername;


        if (ishuifu) {


            // For sender u1 and receiver u2 the row starts "u1 回复 u2"; without toUserid it is just
            // "u1".
            builder.append(setClickableSpan(sendUser, reciveUser));
            builder.append(" 回复 ");
            builder.append(setClickableSpan(reciveUser, sendUser));

        } else {
            builder.append(setClickableSpan(sendUser, reciveUser));
        }
        builder.append(" : ");
        // The comment text is appended after " : ", so a row reads for example "u1 : hi".
        builder.append(setClickableSpanContent(bean.evalContent, pos));
        itemView.setText(builder);
        itemView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        itemView.setMovementMethod(new CircleMovementMethod(0xffcccccc, 0xffcccccc));
        // The listener receives the full comment bean, so the caller can read any of its fields
        // for the tapped row.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentsView_v2.this.listener != null)
                    CommentsView_v2.this.listener.onItemClick(pos, bean);

            }
        });
        return itemView;
    }

    /**
     * 评论内容添加点击事件
     */
    public SpannableString setClickableSpanContent(String content, final int pos) {

        // The whole text gets one span that paints it grey without underline; unlike CommentsView,
        // empty text is not replaced.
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
        spanableInfo.setSpan(clickable, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * 评论人，回复人添加点击事件
     */
    public SpannableString setClickableSpan(String content, final String othername) {


        // The name span is drawn blue with no underline across its full length.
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

    }


    public interface onItemClickListener {
        void onItemClick(int top, ThemeDetailsEvalList bean);

    }
}
