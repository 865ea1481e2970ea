/*
 * Binds one sale listing (UserSellList) into the shared transaction-item row of a multi-type
 * RecyclerView adapter, but only for listings whose type is "1" and that carry exactly three
 * images. The adapter calls isForViewType to choose this delegate, then convert fills the avatar,
 * nickname, time, price, three photos, sell/buy badge, condition label, title, body and phone row.
 * The text fields and the avatar are set or cleared on each call, so a recycled row keeps none of
 * these from its previous listing.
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

public class SnowGearTypeThreeData implements ItemViewDelegate<UserSellList> {

    /**
     * Used by Glide for the avatar load, which ties that request to this Activity's lifecycle; the
     * listing photos load through the application context instead.
     */
    public Activity mActivity;

    public SnowGearTypeThreeData(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        // SnowGearTypeTwoData and SnowGearTypeZearData return the same layout, so the delegates
        // differ only in which views convert fills.
        return R.layout.activity_snow_gear_transaction_item;
    }

    @Override
    public boolean isForViewType(UserSellList item, int position) {
        // Matches only when type is exactly "1" and imgs holds exactly three entries. For example,
        // type "1" with two images goes to SnowGearTypeTwoData, and type "2" goes to
        // SnowGearTypeZearData.
        if (!TextUtils.isEmpty(item.type)) {
            if ("1".equals(item.type)) {
                if (item.imgs != null && item.imgs.size() == 3) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, UserSellList userSellList, int position) {
        //头像
        CircleImageView userPic = holder.getView(R.id.iv_User_pic);
        //用户昵称
        TextView userName = holder.getView(R.id.tvUserName);
        //发布时间
        TextView timeTV = holder.getView(R.id.tvTime);
        //价格
        TextView priceTV = holder.getView(R.id.tvMoney);
        //图片一
        ImageView userImg1 = holder.getView(R.id.ivImage);
        //图片二
        ImageView userImg2 = holder.getView(R.id.ivImage1);
        //图片三
        ImageView userImg3 = holder.getView(R.id.ivImage2);
        //图片四
        ImageView userImg4 = holder.getView(R.id.ivImage3);
        //卖还是求购
        TextView sellOrBuy = holder.getView(R.id.TextView1);
        //新旧程度
        TextView satance = holder.getView(R.id.TextView2);
        // 标题
        TextView title = holder.getView(R.id.tvContentTitle);
        //内容
        TextView content = holder.getView(R.id.tvContent);
        //本人联系电话
        TextView phone = holder.getView(R.id.tvPhone);
        //发送消息
        TextView sendMsg = holder.getView(R.id.tvMessage);
        //分享
        ImageView share = holder.getView(R.id.ivShare);

        // Clearing the avatar when there is no URL keeps a recycled row from showing another
        // listing's picture. Setting empty strings below does the same for the text fields.
        if (!TextUtils.isEmpty(userSellList.user_pic)) {
            Glide.with(mActivity).load(userSellList.user_pic).apply(BaseApplication.myUserPicOptions).into(userPic);
        } else {
            Glide.with(mActivity).clear(userPic);
        }
        if (!TextUtils.isEmpty(userSellList.nickname)) {
            userName.setText(userSellList.nickname);
        } else {
            userName.setText("");
        }
        if (!TextUtils.isEmpty(userSellList.send_time_stamp)) {
            timeTV.setText(FormatCurrentData.getTimeRange(userSellList.send_time_stamp));
        } else {
            timeTV.setText("");
        }
        if (!TextUtils.isEmpty(userSellList.price)) {
            // The price string is shown as-is behind a yuan sign and two spaces, so "120" becomes
            // "¥  120".
            priceTV.setText("¥  " + userSellList.price);
        } else {
            priceTV.setText("");
        }

        // isForViewType admits exactly three images, so indexes 0 to 2 exist here. The photos use
        // BaseApplication.myOptions rather than the avatar options.
        if (userSellList.imgs != null && userSellList.imgs.size() > 0) {
            userImg1.setVisibility(View.VISIBLE);
            userImg2.setVisibility(View.VISIBLE);
            userImg3.setVisibility(View.VISIBLE);
            Glide.with(BaseApplication.getAppContext()).load(userSellList.imgs.get(0).url).apply(BaseApplication.myOptions).into(userImg1);
            Glide.
                    with(BaseApplication.getAppContext()).
                    load(userSellList.imgs.get(1).url).
                    apply(BaseApplication.myOptions).
                    into(userImg2);
            Glide
                    .with(BaseApplication.getAppContext())
                    .load(userSellList.imgs.get(2).url)
                    .apply(BaseApplication.myOptions)
                    .into(userImg3);
        }

        // This delegate only matches type "1", so the rows it binds take the else branch and get
        // the blue 出售 badge.
        if ("2".equals(userSellList.type)) {
            sellOrBuy.setText("求购");
            sellOrBuy.setBackgroundResource(R.drawable.bg_radius_rad_50_solid);
        } else {
            sellOrBuy.setText("出售");
            sellOrBuy.setBackgroundResource(R.drawable.bg_radius_blue_50_solid);
        }

        // Only the first how_old entry's text is shown. A null or empty list hides the label.
        if (userSellList.how_old != null && userSellList.how_old.size() > 0) {
            satance.setVisibility(View.VISIBLE);
            satance.setText(userSellList.how_old.get(0).text);
        } else {
            satance.setVisibility(View.GONE);
        }
        // Title and introduce are hidden with GONE instead of shown empty, so the row collapses
        // when they are missing.
        if (!TextUtils.isEmpty(userSellList.title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(userSellList.title);
        } else {
            title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userSellList.introduce)) {
            content.setVisibility(View.VISIBLE);
            content.setText(userSellList.introduce);
        } else {
            content.setVisibility(View.GONE);
        }
        // Display "2" hides the phone row. Otherwise it is made visible only when mobile or phone
        // is non-empty, and it is hidden when both are empty.
        if ("2".equals(userSellList.display)) {
            phone.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(userSellList.mobile) || !TextUtils.isEmpty(userSellList.phone)) {
                phone.setVisibility(View.VISIBLE);
            } else {
                phone.setVisibility(View.GONE);
            }
        }
    }


}
