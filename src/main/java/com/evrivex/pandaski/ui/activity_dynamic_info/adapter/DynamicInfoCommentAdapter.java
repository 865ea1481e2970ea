/*
 * Binds top-level comments into rows showing avatar, relative send time, nickname and text,
 * followed by a block that lists the comment's replies as coloured "name : content" lines. Taps on
 * either the comment text or its reply block go to one ItemOnClickInterface callback, which
 * receives the top-level comment. The screen uses that callback to start a reply. Row views are
 * looked up once in DynamicInfoCommentHolder and reused across binds, so each bind resets the
 * reply block before filling it.
 */
package com.evrivex.pandaski.ui.activity_dynamic_info.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailEval;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailEvalTo;
import com.evrivex.pandaski.ui.activity_certification.adapter.CustomBaseAdapter;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.evrivex.pandaski.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicInfoCommentAdapter extends CustomBaseAdapter<DynamicDetailEval, DynamicInfoCommentAdapter.DynamicInfoCommentHolder> {

    private Context mContext;
    private GlideImageLoader imageLoader = new GlideImageLoader();
    private ItemOnClickInterface itemOnClickInterface;
    private ItemSecondaryOnClickInterface secondaryOnClickInterface;


    public DynamicInfoCommentAdapter(Context mContext, int layoutResId, List<DynamicDetailEval> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public DynamicInfoCommentHolder onCreateCustomViewHolder(View itemView) {
        return new DynamicInfoCommentHolder(itemView);
    }


    @Override
    public void onBindCustomViewHolder(DynamicInfoCommentHolder helper, DynamicDetailEval item, int position) {
        imageLoader.displayCircleImage(mContext, item.getEval_user().getPic(),
                helper.ivCommentUserPic);
        helper.tvCommentUserTime.setText(FormatCurrentData.getTimeRange(item.send_time));
        helper.tvCommentUserName.setText(item.getEval_user().getNickname());
        helper.tvCommentUserContent.setText(item.content);

        // Both listeners call itemOnClickInterface without a null check, so
        // setItemOnClickInterface must be called before the user can tap a row.
        helper.tvCommentUserContent.setOnClickListener(view ->
                itemOnClickInterface.onItemClick(helper.tvCommentUserContent, item));

        // Tapping the reply block passes the main comment, not a single reply, so a reply started
        // from it targets the top-level comment.
        helper.llComment.setOnClickListener(view ->
                itemOnClickInterface.onItemClick(helper.tvCommentUserContent, item));


        //------------评论的评论-------------------------------------
        if (item.getTo_eval() != null && item.getTo_eval().size() > 0) {
            helper.llComment.setVisibility(View.VISIBLE);
            helper.llComment.removeAllViews();

            for (int i = 0; i < item.getTo_eval().size(); i++) {
                TextView textView = new TextView(mContext);
                // Each reply becomes its own TextView. Html.fromHtml colours the nickname blue and
                // the content grey, and the nickname and content are inserted into the markup as
                // they are.
                textView.setText(Html.fromHtml("<font color='#0E7EEE'>" +
                        item.getTo_eval().get(i).getEval_user().getNickname() + " : </font>" +
                        "<font color='#666666'>" +
                        item.getTo_eval().get(i).getContent() + "</font>"));
                // The padding values are in pixels, so the indent changes with screen density.
                textView.setPadding(40, 10, 40, 10);
                helper.llComment.addView(textView);
            }
        } else {
            helper.llComment.setVisibility(View.GONE);
        }
    }


    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public void setItemSecondaryOnClickInterface(ItemSecondaryOnClickInterface itemSecondaryOnClickInterface) {
        this.secondaryOnClickInterface = itemSecondaryOnClickInterface;
    }


    //动态详情评论列表
    class DynamicInfoCommentHolder extends CustomBaseHolder {


        private CircleImageView ivCommentUserPic;
        private TextView tvCommentUserName, tvCommentUserTime, tvCommentUserContent;
        private LinearLayout llComment;

        DynamicInfoCommentHolder(View itemView) {
            super(itemView);

            ivCommentUserPic = itemView.findViewById(R.id.ivCommentUserPic);
            tvCommentUserName = itemView.findViewById(R.id.tvCommentUserName);
            tvCommentUserTime = itemView.findViewById(R.id.tvCommentUserTime);
            tvCommentUserContent = itemView.findViewById(R.id.tvCommentUserContent);
            llComment = itemView.findViewById(R.id.llComment);
        }
    }


    //主评论点击
    public interface ItemOnClickInterface {
        /**
         * The view passed is always the content TextView, even when the reply block was tapped.
         */
        void onItemClick(View view, DynamicDetailEval eval);
    }


    public interface ItemSecondaryOnClickInterface {
        /**
         * Receives a single reply rather than a top-level comment.
         */
        void onItemClick(View view, DynamicDetailEvalTo evalTo);
    }

}
