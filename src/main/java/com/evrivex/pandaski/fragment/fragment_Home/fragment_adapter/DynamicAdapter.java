/*
 * Binds each home-feed post bean to one list row and wires the row's taps to detail screens,
 * login, follow, like and share. onCreateCustomViewHolder wraps a row view in a holder that looks
 * up its child views once, and onBindCustomViewHolder fills that holder from one bean. Binding
 * picks a track-summary layout or a media-and-comments layout from the bean's trackdata and
 * category. Every click listener captures the current bean, so all of them are set again on each
 * bind. Follow and like requests go through one DynamicNetWork instance shared by all rows, which
 * is handed the view to act on.
 */
package com.evrivex.pandaski.fragment.fragment_Home.fragment_adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicBean;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicTrackdata;
import com.evrivex.pandaski.fragment.Utils.DynamicNetWork;
import com.evrivex.pandaski.share.ShareDialogUtil;
import com.evrivex.pandaski.ui.activity_certification.adapter.CustomBaseAdapter;
import com.evrivex.pandaski.ui.activity_dynamic_info.DynamicInfoActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.evrivex.pandaski.util.GlideImageLoader;
import com.evrivex.pandaski.view.MyRoundLayout;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动态列表适配器
 */
public class DynamicAdapter extends CustomBaseAdapter<HomeAlldynamicBean, DynamicAdapter.DynamicHolder> {

    /**
     * Kept as an Activity rather than a Context because it loads images and resources, starts
     * screens and calls overridePendingTransition in gotoLogin.
     */
    private Activity mActivity;
    private GlideImageLoader imageLoader = new GlideImageLoader();
    private DynamicNetWork dynamicNetWork = new DynamicNetWork();

    public DynamicAdapter(Activity activity, int layoutId, List<HomeAlldynamicBean> mData) {
        super(layoutId, mData);
        this.mActivity = activity;
    }

    @Override
    public DynamicHolder onCreateCustomViewHolder(View view) {
        return new DynamicHolder(view);
    }

    /**
     * Rows are recycled, so every branch sets each visibility and listener it owns instead of
     * relying on defaults; getSend_user() is dereferenced without a check, so every bean must
     * carry a sender.
     */
    @Override
    public void onBindCustomViewHolder(DynamicHolder holder, HomeAlldynamicBean bean, final int position) {
        //显示用户头像和名称
        imageLoader.displayCircleImage(mActivity,bean.getSend_user().getPic(),holder.iv_User_pic);
        holder.tvUserName.setText(bean.getSend_user().getNickname());
        //动态发布时间
        holder.tvTime.setText(FormatCurrentData.getTimeRange(bean.getSend_time()));
        //判断有没有动态内容
        if (!TextUtils.isEmpty(bean.getTitle())){
            holder.tvContent.setText(bean.getTitle());
            holder.tvContent.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than empty text, so a post without a title takes no space; a recycled
            // row is set back to VISIBLE above.
            holder.tvContent.setVisibility(View.GONE);
        }

        //判断图片是否为空
        if (bean.getImg() != null){
            imageLoader.displayImage(mActivity,bean.getImg(),holder.ivImage);
        }else{
            // Clearing the view stops a pending load and removes the previous row's picture from a
            // recycled row.
            Glide.with(mActivity).clear(holder.ivImage);
        }
        //滑雪数据
        if (bean.getTrackdata() != null &&!"".equals(bean.getTrackdata())) {


            // Serialising trackdata to JSON and parsing it again turns whatever object it holds
            // into a typed HomeAlldynamicTrackdata, so its keys must match that class's fields.
            String json = new Gson().toJson(bean.getTrackdata());
            final HomeAlldynamicTrackdata trackdataBean =
                    new Gson().fromJson(json,HomeAlldynamicTrackdata.class);
            // Concatenating with an empty string turns any value into text; a null value becomes
            // the word null.
            holder.tvLocationInfo.setText(""+ trackdataBean.getSkiname());
            holder.tvTimeInfo.setText(""+trackdataBean.getAddtime());
            //判断动态类型
            if (bean.getCategory()==2){
                //轨迹数据
                holder.flImg_Video.setVisibility(View.GONE);
                // Category 2 shows the track summary and hides the media frame and the comment
                // count.
                holder.llWeb.setVisibility(View.VISIBLE);
                holder.tvMessage.setVisibility(View.GONE);
                holder.tvDistance.setText(trackdataBean.getAlldistance());  //总路程
                // The value goes through toString and is parsed as a float, then rounded half up,
                // so "3.6" shows as 4 and "2.5" as 3; text that is not a number throws
                // NumberFormatException here.
                int a = Math.round(Float.parseFloat(trackdataBean.getFallraisetimes().toString()));
                // Html.fromHtml turns the character reference into one character, shown before the
                // top speed.
                holder.tvAllTime.setText(Html.fromHtml("&#xe690")+" "+trackdataBean.getMaxspeed()+" 公里/小时");//时速
                holder.tvSlideDownTime.setText(Html.fromHtml("&#xe630")+" "+a+" 次");  //次数
                holder.layout.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // The stored user id is appended to the track URL, so a trackurl ending
                    // "?id=5" with user 42 opens "?id=5&&other_uid=42".
                    bundle.putString("url",trackdataBean.getTrackurl()
                            + "&&other_uid=" + BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
                    bundle.putString("content_weixin", trackdataBean.getContent_weixin());
                    bundle.putString("content_weiboqq", trackdataBean.getContent_weiboqq());
                    // WebActivity reads this text under the key "form".
                    bundle.putString("form", "轨迹动态详情");
                    bundle.putString("user_id", bean.getSend_user().getId());
                    ActivityUtils.startActivityForBundleData(mActivity,
                            WebActivity.class,
                            bundle);
                });
            }else{

                // Posts with trackdata but any category other than 2 use the same media layout and
                // click routing as posts without trackdata.
                holder.flImg_Video.setVisibility(View.VISIBLE);
                holder.llWeb.setVisibility(View.GONE);
                holder.tvMessage.setVisibility(View.VISIBLE);

                holder.layout.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // is_panda equal to 1 opens the post's H5 page in WebActivity; any other value
                    // opens DynamicInfoActivity by post id, with the row layout also passed to the
                    // launcher.
                    if (bean.getIs_panda() == 1){
                        bundle.putString("url",bean.getUrl_H5());
                        ActivityUtils.startActivityForBundleData(mActivity,
                                WebActivity.class,
                                bundle);
                    }else{
                        bundle.putString("dynamicId",bean.getId());
                        ActivityUtils.startActivityForBundleData(mActivity,
                                DynamicInfoActivity.class,
                                bundle,
                                holder.layout);
                    }

                });
            }
        }else{
            // Same as the non-track branch above; a change to the routing must be made in both
            // places.
            holder.flImg_Video.setVisibility(View.VISIBLE);
            holder.llWeb.setVisibility(View.GONE);
            holder.tvMessage.setVisibility(View.VISIBLE);
            holder.layout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                if (bean.getIs_panda() == 1){
                    bundle.putString("url",bean.getUrl_H5());
                    ActivityUtils.startActivityForBundleData(mActivity,
                            WebActivity.class,
                            bundle);
                }else{
                    bundle.putString("dynamicId",bean.getId());
                    ActivityUtils.startActivityForBundleData(mActivity,
                            DynamicInfoActivity.class,
                            bundle,
                            holder.layout);
                }
            });
        }
        //点赞，评论，分享数量
        holder.tvSpotGood.setText(""+bean.getGood_num());
        // Concatenation shows numeric counts as text; a bare int passed to setText would be taken
        // as a string resource id.
        holder.tvMessage.setText(""+bean.getComment_num());
        holder.tvShare.setText(""+bean.getShare_num());

        //点赞状态 0 未点赞 其他 已点赞
        if (bean.getIs_good() != 0){
            // Any non-zero is_good counts as liked, not just 1.
            holder.tvSpotGood.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.icon_comment_cli),
                    null,
                    null,
                    null);
        }else{
            holder.tvSpotGood.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.icon_comment_nor),
                    null,
                    null,
                    null);
        }

        //0 对此用户未关注  其他 已关注
        if (bean.getSend_user().getAttention() == 0){
            holder.ivGuanZhu.setImageResource(R.drawable.ic_btn_attention);
        }else{
            holder.ivGuanZhu.setImageResource(R.drawable.ic_btn_has_been_concerned);
        }

        //判断是否是自己
        if (bean.getSend_user().getId().equals(BaseApplication.sharedPreferencesHelper.getString("user_id",""))){
            holder.ivGuanZhu.setVisibility(View.GONE);
        }else{
            holder.ivGuanZhu.setVisibility(View.VISIBLE);
        }

        holder.ivGuanZhu.setOnClickListener(v -> {
            if (!BaseApplication.isUserLogin()){
                gotoLogin();
            }else{
                // The follow state is read from the bean when tapped, not when bound, so it
                // reflects any change made to the sender bean since binding.
                if (bean.getSend_user().getAttention() == 0){
                    //未关注 关注他
                    dynamicNetWork.AddFollow(mActivity,bean.getSend_user(),holder.ivGuanZhu);
                }else{
                    //关注改为未关注
                    dynamicNetWork.cancelFollow(mActivity,bean.getSend_user(),holder.ivGuanZhu);
                }
            }
        });


        //点赞
        holder.tvSpotGood.setOnClickListener(v -> {
           if (!BaseApplication.isUserLogin()){
               gotoLogin();
           }else{
               // Only a not-yet-liked post sends a like request; tapping an already-liked post
               // does nothing.
               if (bean.getIs_good() == 0){
                   dynamicNetWork.updateSpotLaud(mActivity,bean.getId(),holder.tvSpotGood);
               }
           }
        });

        //分享
        holder.tvShare.setOnClickListener(v -> {
            // A shared link comes from the first web address found in the trackdata's text form;
            // when none is found, the post's H5 page is built from the post id and the sender id.
            String tempUrl = bean.getTrackdata() != null ? bean.getTrackdata().toString() : "";
            //过滤字符串中的网址
            Pattern p = Patterns.WEB_URL;
            Matcher m = p.matcher(tempUrl);
            String newUrl = null;
            if (m.find()) {
                newUrl = m.group();
            }
            String tempShareUrl = TextUtils.isEmpty(newUrl) ? "https://www.snowapp.example/v13/dynamic/topicDetailH5.php?tid=" + bean.getId() + "&id=" + bean.getSend_user().getId() : newUrl;

            String shareText = "熊猫滑雪 - " + "动态";

            // The title is fixed text and the body is the post's introduce field.
            new ShareDialogUtil(mActivity, shareText, bean.getIntroduce(), tempShareUrl).Share();
        });
    }

    //去登录界面
    public void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(mActivity, LoginActivity.class);
        mActivity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to replace the default
        // transition for that launch.
        mActivity.overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
    }

    class DynamicHolder extends CustomBaseAdapter.CustomBaseHolder{
        private LinearLayout layout;
        //头像
        private CircleImageView iv_User_pic;
        //名字
        private TextView tvUserName;
        //时间
        private TextView tvTime;
        //关注
        private ImageView ivGuanZhu;
        //文字内容
        private TextView tvContent;
        //图片，视频
        private MyRoundLayout flImg_Video;
        //图片
        private ImageView ivImage;
        //视频
        private StandardGSYVideoPlayer video_view_item;
        //轨迹信息
        private LinearLayout llWeb;
        //时间
        private TextView tvTimeInfo;
        //位置
        private TextView tvLocationInfo;
        //图片
        private ImageView ivImg;
        //路程
        private TextView tvDistance;
        //时速
        private TextView tvAllTime;
        //次数
        private TextView tvSlideDownTime;
        //点赞
        private TextView tvSpotGood;
        //评论
        private TextView tvMessage;
        //分享
        private TextView tvShare;

        /**
         * Each id must exist in the inflated layout; a missing one leaves its field null and makes
         * binding throw.
         */
        DynamicHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            iv_User_pic = itemView.findViewById(R.id.iv_User_pic);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivGuanZhu = itemView.findViewById(R.id.ivGuanZhu);
            tvContent = itemView.findViewById(R.id.tvContent);
            flImg_Video = itemView.findViewById(R.id.flImg_Video);
            ivImage = itemView.findViewById(R.id.ivImage);
            video_view_item = itemView.findViewById(R.id.video_view_item);
            llWeb = itemView.findViewById(R.id.llWeb);
            tvTimeInfo = itemView.findViewById(R.id.tvTimeInfo);
            tvLocationInfo = itemView.findViewById(R.id.tvLocationInfo);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvAllTime = itemView.findViewById(R.id.tvAllTime);
            tvSlideDownTime = itemView.findViewById(R.id.tvSlideDownTime);
            tvSpotGood = itemView.findViewById(R.id.tvSpotGood);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvShare = itemView.findViewById(R.id.tvShare);
        }
    }
}
