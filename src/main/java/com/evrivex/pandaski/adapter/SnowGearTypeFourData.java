/*
 * Binds a sale post, type "1" with more than three images, into the shared transaction row. It
 * fills the seller avatar, name, formatted time, price, the first four images, a badge, a
 * condition label, the title, the description and the phone button's visibility. The adapter calls
 * isForViewType to pick this delegate and then convert. Fields with no data are cleared or hidden,
 * so a recycled row shows no stale content.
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
import com.evrivex.pandaski.bean.userfansbean.UserSellList;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SnowGearTypeFourData implements ItemViewDelegate<UserSellList> {
    /**
     * Host activity. Avatar loads go through Glide.with on it, so they follow the activity's
     * lifecycle.
     */
    public Activity mActivity;

    public SnowGearTypeFourData(Activity mActivity) {

        this.mActivity = mActivity;

    }

    @Override
    public int getItemViewLayoutId() {

        return R.layout.activity_snow_gear_transaction_item;
    }

    /**
     * Items pass only when type is "1" and imgs holds at least four entries, which keeps convert's
     * fixed reads of indexes 0 to 3 in range. For example, a type "1" post with 5 images lands
     * here and only its first four are shown, while a one-image post goes to SnowGearTypeOneData.
     */
    @Override
    public boolean isForViewType(UserSellList item, int position) {
        // 通过判断type是否为1来判断是否是出售信息，个数为item.imgs.size()
        return !TextUtils.isEmpty(item.type) && "1".equals(item.type) && item.imgs != null && item.imgs.size() > 3;
    }


    @Override
    public void convert(ViewHolder holder, UserSellList dynamicsBean, int position) {
        CircleImageView ivUserPic = holder.getView(R.id.iv_User_pic);
        TextView tvUserName = holder.getView(R.id.tvUserName);
        TextView tvTime = holder.getView(R.id.tvTime);
        TextView tvMoney = holder.getView(R.id.tvMoney);
        ImageView ivImage = holder.getView(R.id.ivImage);
        ImageView ivImage1 = holder.getView(R.id.ivImage1);
        ImageView ivImage2 = holder.getView(R.id.ivImage2);
        ImageView ivImage3 = holder.getView(R.id.ivImage3);
        TextView TextView1 = holder.getView(R.id.TextView1);
        TextView TextView2 = holder.getView(R.id.TextView2);
        TextView tvContentTitle = holder.getView(R.id.tvContentTitle);
        TextView tvContent = holder.getView(R.id.tvContent);
        TextView tvPhone = holder.getView(R.id.tvPhone);
        TextView tvMessage = holder.getView(R.id.tvMessage);
        ImageView ivShare = holder.getView(R.id.ivShare);

        // An empty avatar URL clears the view, so a recycled row drops its earlier picture.
        if (!TextUtils.isEmpty(dynamicsBean.user_pic)) {
            Glide.with(mActivity).load(dynamicsBean.user_pic).apply(BaseApplication.myUserPicOptions).into(ivUserPic);
        } else {
            Glide.with(mActivity).clear(ivUserPic);
        }


        if (!TextUtils.isEmpty(dynamicsBean.nickname)) {
            tvUserName.setText(dynamicsBean.nickname);
        } else {
            tvUserName.setText("");
        }
        if (!TextUtils.isEmpty(dynamicsBean.send_time_stamp)) {
            tvTime.setText(FormatCurrentData.getTimeRange(dynamicsBean.send_time_stamp));
        } else {
            tvTime.setText("");
        }
        if (!TextUtils.isEmpty(dynamicsBean.price)) {
            // A price of "120" is shown as "¥  120", with two spaces after the sign.
            tvMoney.setText("¥  " + dynamicsBean.price);
        } else {
            tvMoney.setText("");
        }

        // Each of the four image slots is made visible and loaded with the app context, under the
        // shared image options.
        if (dynamicsBean.imgs != null && dynamicsBean.imgs.size() > 0) {
            ivImage.setVisibility(View.VISIBLE);
            ivImage1.setVisibility(View.VISIBLE);
            ivImage2.setVisibility(View.VISIBLE);
            ivImage3.setVisibility(View.VISIBLE);
            Glide.with(BaseApplication.getAppContext()).load(dynamicsBean.imgs.get(0).url).apply(BaseApplication.myOptions).into(ivImage);
            Glide.with(BaseApplication.getAppContext()).load(dynamicsBean.imgs.get(1).url).apply(BaseApplication.myOptions).into(ivImage1);
            Glide.with(BaseApplication.getAppContext()).load(dynamicsBean.imgs.get(2).url).apply(BaseApplication.myOptions).into(ivImage2);
            Glide.with(BaseApplication.getAppContext()).load(dynamicsBean.imgs.get(3).url).apply(BaseApplication.myOptions).into(ivImage3);
        }
        // Type "2" gets the red badge and any other type the blue badge.
        if ("2".equals(dynamicsBean.type)) {
            //求购
            TextView1.setText("求购");
            TextView1.setBackgroundResource(R.drawable.bg_radius_rad_50_solid);
        } else {
            //转卖
            TextView1.setText("出售");
            TextView1.setBackgroundResource(R.drawable.bg_radius_blue_50_solid);
        }

        // Only the first how_old entry is shown as the condition label; with none, the label is
        // removed from the layout.
        if (dynamicsBean.how_old != null && dynamicsBean.how_old.size() > 0) {
            TextView2.setVisibility(View.VISIBLE);
            TextView2.setText(dynamicsBean.how_old.get(0).text);

        } else {
            TextView2.setVisibility(View.GONE);
        }

        // The title and the description are set to GONE when empty rather than left as blank text.
        if (!TextUtils.isEmpty(dynamicsBean.title)) {
            tvContentTitle.setVisibility(View.VISIBLE);
            tvContentTitle.setText(dynamicsBean.title);
        } else {
            tvContentTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dynamicsBean.introduce)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(dynamicsBean.introduce);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // When display is not "2" and both numbers are empty, tvPhone is hidden.
        if ("2".equals(dynamicsBean.display)) {
            //如果后台给display显示为2，则不显示号按钮(隐藏手机号)
            tvPhone.setVisibility(View.GONE);
        } else {
            //如果为空不显示，不为空则显示
            if (!TextUtils.isEmpty(dynamicsBean.mobile) || !TextUtils.isEmpty(dynamicsBean.phone)) {
                tvPhone.setVisibility(View.VISIBLE);
            } else {
                tvPhone.setVisibility(View.GONE);
            }
        }

    }


}
