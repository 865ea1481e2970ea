/*
 * Binds a sale post, type "1" with exactly one image, into the shared transaction row layout. The
 * image view's height is taken from the image's reported height, and the avatar, name, time,
 * price, badge, condition label, title, description and phone button are filled as well. The
 * adapter uses isForViewType to choose this delegate and then calls convert. Fields with no data
 * are cleared or hidden for recycled rows.
 */
package com.evrivex.pandaski.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.userfansbean.UserSellList;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 一张图数据
 */
public class SnowGearTypeOneData implements ItemViewDelegate<UserSellList> {
    /**
     * Host activity. Avatar loads go through Glide.with on it, so they follow the activity's
     * lifecycle.
     */
    public Activity mActivity;

    public SnowGearTypeOneData(Activity mActivity) {

        this.mActivity = mActivity;

    }

    @Override
    public int getItemViewLayoutId() {

        return R.layout.activity_snow_gear_transaction_item;
    }

    /**
     * Only type "1" with exactly one image matches. Posts with more than three images go to
     * SnowGearTypeFourData.
     */
    @Override
    public boolean isForViewType(UserSellList item, int position) {
        // 通过判断type是否为1来判断是否是出售信息，个数为item.imgs.size()
        return !TextUtils.isEmpty(item.type) && "1".equals(item.type) && item.imgs != null && item.imgs.size() == 1;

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

        // The cast requires ivImage's parent to be a LinearLayout. The height is given in pixels,
        // so an image reporting height 300 makes the view 300 px tall. ivImage1 to ivImage3 are
        // not touched and keep their layout defaults; RecyclerView keeps holders per view type, so
        // a four-image row's settings do not carry over here.
        if (dynamicsBean.imgs != null && dynamicsBean.imgs.size() > 0) {
            ivImage.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
            layoutParams.height = dynamicsBean.imgs.get(0).height;
            ivImage.setLayoutParams(layoutParams);
            Glide.with(BaseApplication.getAppContext()).load(dynamicsBean.imgs.get(0).url).apply(BaseApplication.myOptions).into(ivImage);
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
