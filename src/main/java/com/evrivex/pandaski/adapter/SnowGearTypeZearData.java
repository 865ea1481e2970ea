/*
 * Binds listings whose type is "2" into the transaction-item layout that the two-image and
 * three-image delegates also use, without loading any listing photos. The adapter picks this
 * delegate through isForViewType. convert then fills the avatar, nickname, time, price, badge,
 * condition label, title, body and phone-row visibility, and resets each of these when its data is
 * empty.
 */
package com.evrivex.pandaski.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.userfansbean.UserSellList;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SnowGearTypeZearData implements ItemViewDelegate<UserSellList> {

    /**
     * Gives the avatar's Glide request this Activity's lifecycle.
     */
    public Activity mActivity;

    public SnowGearTypeZearData(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_snow_gear_transaction_item;
    }

    @Override
    public boolean isForViewType(UserSellList item, int position) {
        if (!TextUtils.isEmpty(item.type)) {
            // Any type "2" item matches, whatever its image count. A null or empty type is
            // rejected by the outer check.
            if ("2".equals(item.type)) {
                return true;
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

        // An empty user_pic clears the avatar so the recycled view does not keep the previous
        // picture.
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
        // Shown as "¥  " followed by the raw string, for example "¥  50".
        if (!TextUtils.isEmpty(userSellList.price)) {
            priceTV.setText("¥  " + userSellList.price);
        } else {
            priceTV.setText("");
        }

        // Every item this delegate accepts has type "2", so the red 求购 badge is always the branch
        // taken here.
        if ("2".equals(userSellList.type)) {
            sellOrBuy.setText("求购");
            sellOrBuy.setBackgroundResource(R.drawable.bg_radius_rad_50_solid);
        } else {
            sellOrBuy.setText("出售");
            sellOrBuy.setBackgroundResource(R.drawable.bg_radius_blue_50_solid);
        }

        // Just the text of how_old's first element is used. A missing or empty list sets the label
        // to GONE.
        if (userSellList.how_old != null && userSellList.how_old.size() > 0) {
            satance.setVisibility(View.VISIBLE);
            satance.setText(userSellList.how_old.get(0).text);
        } else {
            satance.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userSellList.title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(userSellList.title);
        } else {
            title.setVisibility(View.GONE);
        }
        // Empty title or introduce hides its view, so no blank line stays in the row.
        if (!TextUtils.isEmpty(userSellList.introduce)) {
            content.setVisibility(View.VISIBLE);
            content.setText(userSellList.introduce);
        } else {
            content.setVisibility(View.GONE);
        }
        // With display "2" the phone row is always hidden. Otherwise it needs a non-empty mobile
        // or phone to appear.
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
