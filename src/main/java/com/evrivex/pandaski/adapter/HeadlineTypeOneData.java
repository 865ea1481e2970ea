/*
 * Binds headline items whose suffix is "1" to the first headline row layout. The row shows a small
 * image, or no image when the item has a video URL. It also shows a tag whose text and colours
 * depend on whether type is "1". Title, author name, time and page-view count fill the rest, and
 * each is blanked when empty.
 */
package com.evrivex.pandaski.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.headlinnbean.HeadLineList;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HeadlineTypeOneData implements ItemViewDelegate<HeadLineList> {
    public Activity mActivity;

    public HeadlineTypeOneData(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_headline_type_one;
    }
    @Override
    public boolean isForViewType(HeadLineList item, int position) {
        // suffix must be non-null, since equals is called on it.
        return item.suffix.equals("1");
    }

    @Override
    public void convert(ViewHolder holder, HeadLineList s, int position) {
        TextView tvTopTag = holder.getView(R.id.tvHeadlineTitleTag);
        ImageView ivImg = holder.getView(R.id.ivImg);
        // With a video URL no image is loaded and the image view is hidden.
        if (!TextUtils.isEmpty(s.videourl)){
            // overridePendingTransition(0, 0) asks the activity to skip the animation on its next
            // screen change; the row itself is unaffected.
            mActivity.overridePendingTransition(0, 0);
            ivImg.setVisibility(View.GONE);
        } else {//显示图片出来
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(s.smallimg).apply(BaseApplication.myOptions).into(ivImg);
        }
        // Empty fields are shown as empty text.
        if (!TextUtils.isEmpty(s.headname)) {
            holder.setText(R.id.tvHeadlineTitle,s.headname);
        } else {
            // Blanking is needed because rows are recycled; without it, the previous item's title
            // would remain.
            holder.setText(R.id.tvHeadlineTitle, "");
        }
        // Only type "1" gets the red tag style. Any other value, null included, gets the
        // primary-colour blue style. Writing "1".equals avoids a null check.
        if ("1".equals(s.type)) {
            tvTopTag.setText("装备");
            tvTopTag.setTextColor(mActivity.getResources().getColor(R.color.color_rad_text_all));
            tvTopTag.setBackgroundResource(R.drawable.bg_radius_rad);
        }else {
            tvTopTag.setText("资讯");
            tvTopTag.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tvTopTag.setBackgroundResource(R.drawable.bg_radius_blue);
        }
        if (!TextUtils.isEmpty(s.nickname)){
            holder.setText(R.id.tvHeadlineName,s.nickname);
        } else {
            holder.setText(R.id.tvHeadlineName, "");
        }
        if (!TextUtils.isEmpty(s.addtime)){
            holder.setText(R.id.tvHeadlineTime,s.addtime);
        } else {
            holder.setText(R.id.tvHeadlineTime, "");
        }
        if (!TextUtils.isEmpty(s.pageview)){
            // The count follows a fixed label and spaces; for example, pageview "120" is shown as
            // that label followed by 120.
            holder.setText(R.id.tvHeadlineNum,"浏览量    " +s.pageview);
        } else {
            holder.setText(R.id.tvHeadlineNum, "");
        }
    }

}
