/*
 * Binds a feed item whose is_panda value is 1 into a shared list layout. It shows the sender's
 * avatar, nickname, formatted send time and title, plus either a still image or an inline video
 * player with a cover image. The multi-type adapter first asks isForViewType to pick this
 * delegate, then calls convert with a recycled holder, so each view this delegate touches is reset
 * on every bind. The follow button shows the sender's attention state. On tap it opens the login
 * screen through gotoLogin, or hands the sender and the button to the follow helper to add or
 * cancel the follow.
 */
package com.evrivex.pandaski.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicBean;
import com.evrivex.pandaski.fragment.Utils.DynamicNetWork;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeBodyTypeTwoData implements ItemViewDelegate<HomeAlldynamicBean> {
    /**
     * Host activity. It creates the video cover view, is passed to the follow requests and
     * launches the login screen.
     */
    public Activity mActivity;


    /**
     * One follow helper is shared by every row this delegate binds.
     */
    private DynamicNetWork dynamicNetWork = new DynamicNetWork();

    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    public HomeBodyTypeTwoData(Activity mActivity) {
        this.mActivity = mActivity;

    }

    @Override
    public int getItemViewLayoutId() {

        return R.layout.fragment_home_tab_1_item;
    }

    @Override
    public boolean isForViewType(HomeAlldynamicBean item, int position) {
        // is_panda 为 1 时使用此布局
        return item.getIs_panda() == 1;
    }


    /**
     * Holds the cover view made by the latest video bind; each video bind replaces it with a new
     * ImageView.
     */
    ImageView imageView;

    @Override
    public void convert(ViewHolder holder, HomeAlldynamicBean homeAlldynamicBean, int position) {

        CircleImageView ivUserPic = holder.getView(R.id.iv_User_pic);
        ImageView ivImage = holder.getView(R.id.ivImage);
        ImageView ivGuanZhu = holder.getView(R.id.ivGuanZhu);
        StandardGSYVideoPlayer detailPlayer = (StandardGSYVideoPlayer) holder.getView(R.id.video_view_item);
        TextView tvContentTitle = holder.getView(R.id.tvContentTitle);
        LinearLayout llContent = holder.getView(R.id.llContent);
        RelativeLayout rlFunction = holder.getView(R.id.rlFunction);
        // The content and function areas are hidden on every bind, so this layout shows only the
        // header, the title and the media.
        llContent.setVisibility(View.GONE);
        rlFunction.setVisibility(View.GONE);

        // An attention value of 0 means not followed; any other value shows the followed icon.
        if (homeAlldynamicBean.getSend_user().getAttention() == 0) {
            //没有关注
            ivGuanZhu.setImageResource(R.mipmap.btn_attention);
        } else {
            //已经关注
            ivGuanZhu.setImageResource(R.mipmap.btn_has_been_concerned);
        }
        // Nickname, time and title are only set when non-empty. When they are empty, the view
        // is cleared.
        if (!TextUtils.isEmpty(homeAlldynamicBean.getSend_user().getNickname())) {
            holder.setText(R.id.tvUserName, homeAlldynamicBean.getSend_user().getNickname());
        } else {
            holder.setText(R.id.tvUserName, "");
        }
        if (!TextUtils.isEmpty(homeAlldynamicBean.getSend_time())) {
            // The raw send_time string is passed through FormatCurrentData.getTimeRange before
            // display.
            holder.setText(R.id.tvTime, FormatCurrentData.getTimeRange(homeAlldynamicBean.getSend_time()));
        } else {
            holder.setText(R.id.tvTime, "");
        }

        // Loading with the application context ties the Glide request to the application's
        // lifecycle rather than the activity's.
        Glide.with(BaseApplication.getAppContext()).load(homeAlldynamicBean.getSend_user().getPic()).apply(BaseApplication.myUserPicOptions).into(ivUserPic);
        if (!TextUtils.isEmpty(homeAlldynamicBean.getTitle())) {
            tvContentTitle.setText(homeAlldynamicBean.getTitle());
        } else {
            tvContentTitle.setText("");
        }

        // An is_mp4 value of 0 takes the image path, and any other value takes the video path.
        // Both branches set the visibility of both views because a holder may previously have
        // shown the other kind of item.
        if (homeAlldynamicBean.getIs_mp4() == 0) {
            //图片
            ivImage.setVisibility(View.VISIBLE);
            detailPlayer.setVisibility(View.GONE);
            Glide.with(BaseApplication.getAppContext()).load(homeAlldynamicBean.getImg()).apply(BaseApplication.myOptions).into(ivImage);

        } else {
            //视频
            ivImage.setVisibility(View.GONE);
            detailPlayer.setVisibility(View.VISIBLE);
            // The URL is set with caching enabled and an empty title, since the title view is
            // hidden below.
            detailPlayer.setUp(homeAlldynamicBean.getVideo_url(), true, "");
            // A new ImageView is built on each video bind to act as the cover shown before
            // playback, filled from the item's img URL.
            imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(BaseApplication.getAppContext()).load(homeAlldynamicBean.getImg()).apply(BaseApplication.myOptions).into(imageView);
            // A view that already has a parent cannot be added to another one, so any parent is
            // detached before the player takes it as its thumbnail.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            detailPlayer.setThumbImageView(imageView);
            detailPlayer.setIsTouchWiget(true);
            detailPlayer.getTitleTextView().setVisibility(View.GONE);
            detailPlayer.getBackButton().setVisibility(View.GONE);
            // Tapping the fullscreen button starts playback in place through startPlayLogic.
            detailPlayer.getFullscreenButton().setOnClickListener(v -> {
                detailPlayer.startPlayLogic();
            });

        }


        // The attention value is read again when the button is tapped, not captured at bind time,
        // so the branch follows the sender object's current state.
        ivGuanZhu.setOnClickListener(v -> {
            boolean Login = BaseApplication.isUserLogin();
            // A user who is not logged in is sent to the login screen, and no follow request is
            // made.
            if (!Login) {
                gotoLogin();

            } else {
                if (homeAlldynamicBean.getSend_user().getAttention() == 0) {
                    //关注
                    dynamicNetWork.AddFollow(mActivity, homeAlldynamicBean.getSend_user(), ivGuanZhu);

                } else {
                    //取关
                    dynamicNetWork.cancelFollow(mActivity, homeAlldynamicBean.getSend_user(), ivGuanZhu);


                }
            }
        });
    }


    /**
     * Starts LoginActivity from the host activity. overridePendingTransition must come right after
     * startActivity so that the slide-up and main_none animations apply to this transition.
     */
    public void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(mActivity, LoginActivity.class);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
    }


}
