/*
 * Binds headline items whose suffix is "2" to the second headline row layout. Unlike the suffix
 * "1" rows, it always loads the img field, with no video check. It then sets the same tag, title,
 * name, time and view-count fields, and blanks any that are empty.
 */
package com.evrivex.pandaski.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.headlinnbean.HeadLineList;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HeadlineTypeTwoData implements ItemViewDelegate<HeadLineList> {
    public Activity mActivity;

    public HeadlineTypeTwoData(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_headline_type_two;
    }
    @Override
    public boolean isForViewType(HeadLineList item, int position) {
        // suffix must be non-null, since equals is called on it; matching "2" keeps this delegate
        // apart from the suffix "1" one.
        return item.suffix.equals("2");
    }

    @Override
    public void convert(ViewHolder holder, HeadLineList s, int position) {
        TextView tvTopTag = holder.getView(R.id.tvHeadlineTitleTag);
        ImageView ivImg = holder.getView(R.id.ivImg);
        // The image is requested on every bind, so a recycled row always receives this item's
        // image.
        Glide.with(mActivity).load(s.img).apply(BaseApplication.myOptions).into(ivImg);
       // Only type "1" gets the red tag style; any other value, null included, falls to the blue
       // style.
       if ("1".equals(s.type)) {
           tvTopTag.setText("装备");
           tvTopTag.setTextColor(mActivity.getResources().getColor(R.color.color_rad_text_all));
           tvTopTag.setBackgroundResource(R.drawable.bg_radius_rad);
        }else {
           tvTopTag.setText("资讯");
           tvTopTag.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
           tvTopTag.setBackgroundResource(R.drawable.bg_radius_blue);
        }
        // Empty fields are shown as empty text.
        if (!TextUtils.isEmpty(s.headname)) {
            holder.setText(R.id.tvHeadlineTitle,s.headname);
        } else {
            holder.setText(R.id.tvHeadlineTitle, "");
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
            // The view count follows a fixed label; an empty pageview leaves the field blank
            // rather than showing the label alone.
            holder.setText(R.id.tvHeadlineNum,"浏览量    " +s.pageview);
        } else {
            holder.setText(R.id.tvHeadlineNum, "");
        }
    }
}
