/*
 * Binds home feed posts whose is_panda is 0 to a card row. The card shows the author's avatar,
 * name and relative send time, then either a track summary panel or an image, then title, theme
 * tag, text, like and comment counts, and a follow button. The body depends on trackdata and
 * category. trackdata is converted through Gson into HomeAlldynamicTrackdata. Category 2 shows the
 * track panel, which opens WebActivity, and category 4 shows the post image with a ski name.
 * Follow and like taps go through one shared DynamicNetWork, but a logged-out user is sent to
 * LoginActivity first.
 */
package com.evrivex.pandaski.adapter;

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
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.evrivex.pandaski.util.LogUtil;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeBodyTypeOneData implements ItemViewDelegate<HomeAlldynamicBean> {
    /**
     * One instance per delegate, shared by every row's follow and like handlers.
     */
    private DynamicNetWork dynamicNetWork = new DynamicNetWork();
    public Activity mActivity;
    public String  type;

    public HomeBodyTypeOneData(Activity mActivity, String type) {
        this.mActivity = mActivity;
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_tab_1_item;
    }
    @Override
    public boolean isForViewType(HomeAlldynamicBean item, int position) {
        return item.getIs_panda() == 0;
    }

    @Override
    public void convert(ViewHolder holder, final HomeAlldynamicBean s, int position) {
        CircleImageView iv_User_pic           = holder.getView(R.id.iv_User_pic);
        LinearLayout    llWeb                 = holder.getView(R.id.llWeb);
        TextView        tvDistance            = holder.getView(R.id.tvDistance);
        TextView        tvAllTime             = holder.getView(R.id.tvAllTime);
        TextView        tvSlideDownTime       = holder.getView(R.id.tvSlideDownTime);
        ImageView       ivImage               = holder.getView(R.id.ivImage);
        TextView        tvLocationInfo        = holder.getView(R.id.tvLocationInfo);
        TextView        tvContentTitle        = holder.getView(R.id.tvContentTitle);
        TextView        tvContentTag          = holder.getView(R.id.tvContentTag);
        TextView        tvContent             = holder.getView(R.id.tvContent);
        TextView        tvSpot_good           = holder.getView(R.id.tvSpotGood);
        ImageView       ivShare               = holder.getView(R.id.ivShare);
        ImageView       ivGuanZhu             = holder.getView(R.id.ivGuanZhu);

        //名称
        if (!TextUtils.isEmpty(s.getSend_user().getNickname())) {
            holder.setText(R.id.tvUserName, s.getSend_user().getNickname());
        } else {
            holder.setText(R.id.tvUserName, "");
        }

        //文章发送的时间
        if (!TextUtils.isEmpty(s.getSend_time())){
            holder.setText(R.id.tvTime, FormatCurrentData.getTimeRange(s.getSend_time()));
        } else {
            holder.setText(R.id.tvTime, "");
        }


        //设定用户头像
        Glide.with(mActivity).load(s.getSend_user().getPic()).apply(BaseApplication.myUserPicOptions).into(iv_User_pic);


        // trackdata arrives as a loosely typed object; serialising it back to JSON and parsing
        // that JSON turns it into a HomeAlldynamicTrackdata. Only an empty String compares equal
        // to "" here.
        if (s.getTrackdata() != null && !"".equals(s.getTrackdata())) {
                String obj = new Gson().toJson(s.getTrackdata());
                HomeAlldynamicTrackdata trackdata = new Gson().fromJson(obj,HomeAlldynamicTrackdata.class);
                // Categories other than 2 and 4 hide only the location label, and they leave llWeb
                // and ivImage with whatever visibility the recycled view had.
                switch (s.getCategory()) {
                    case 2://WEB图
                        llWeb.setVisibility(View.VISIBLE);
                        ivImage.setVisibility(View.GONE);
                        // Here only an empty ski name hides the label; category 4 also treats the
                        // literal text "null" as missing.
                        if (!"".equals(trackdata.getSkiname())) {
                            tvLocationInfo.setVisibility(View.VISIBLE);
                            tvLocationInfo.setText(trackdata.getSkiname());
                        }else {
                            tvLocationInfo.setVisibility(View.GONE);
                        }
                        tvDistance.setText(trackdata.getAlldistance());
                        // The fall/raise count can be any object. Its string form is parsed as a
                        // float and rounded; for example, "3.6" becomes 4. A non-numeric value
                        // throws NumberFormatException during binding.
                        int round = Math.round(Float.parseFloat(trackdata.getFallraisetimes().toString()));
                        tvAllTime.setText(Html.fromHtml("&#xe690") + " " + trackdata.getMaxspeed() + " 公里/小时");
                        tvSlideDownTime.setText(Html.fromHtml("&#xe630") + " " + round + " 次");
                        llWeb.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            // The target is the track URL with other_uid appended, set to the
                            // current user's stored id, or to an empty string if none is stored.
                            // The sender's id is passed separately as user_id.
                            bundle.putString("url", trackdata.getTrackurl() + "&&other_uid="
                                    + BaseApplication.sharedPreferencesHelper.getString("user_id", ""));
                            bundle.putString("content_weixin", trackdata.getContent_weixin());
                            bundle.putString("content_weiboqq", trackdata.getContent_weiboqq());
                            bundle.putString("form", "轨迹动态详情");
                            bundle.putString("user_id", s.getSend_user().getId());
                            ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                        });
                        break;

                    case 4:
                        llWeb.setVisibility(View.GONE);
                        ivImage.setVisibility(View.VISIBLE);
                        // In category 4, a ski name of the literal text "null" is treated as
                        // missing as well as an empty one.
                        if (!"".equals(trackdata.getSkiname()) && !"null".equals(trackdata.getSkiname())) {
                            tvLocationInfo.setVisibility(View.VISIBLE);
                            tvLocationInfo.setText(trackdata.getSkiname());
                        }else {
                            tvLocationInfo.setVisibility(View.GONE);
                        }
                        // Glide is bound to the application context here, so the request is not
                        // tied to the activity's lifecycle.
                        Glide.with(BaseApplication.getAppContext()).load(s.getImg()).apply(BaseApplication.myOptions).into(ivImage);
                       break;

                    default:
                        tvLocationInfo.setVisibility(View.GONE);
                        break;
                }
        }else {//普通图
            // Without trackdata the row is a plain image post, whatever its category.
            llWeb.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            tvLocationInfo.setVisibility(View.GONE);
            Glide.with(BaseApplication.getAppContext()).load(s.getImg()).apply(BaseApplication.myOptions).into(ivImage);
        }

        //图片的标题详情
        if (!TextUtils.isEmpty(s.getTitle())){
            tvContentTitle.setText(s.getTitle());
            tvContentTitle.setVisibility(View.VISIBLE);
        }else {
            tvContentTitle.setVisibility(View.GONE);
        }

        //图片的标题标签
        if (!TextUtils.isEmpty(s.getTheme())){
            tvContentTag.setText(s.getTheme());
            tvContentTag.setVisibility(View.VISIBLE);
        }else {
            tvContentTag.setVisibility(View.GONE);
        }

        //图片的内容
        if (!TextUtils.isEmpty(s.getIntroduce())){
            tvContent.setText(s.getIntroduce());
            tvContent.setVisibility(View.VISIBLE);
        }else {
            tvContent.setVisibility(View.GONE);
        }
        //是否点赞
        if (s.getIs_good() != 0) {
            tvSpot_good.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.icon_comment_cli),null,null,null);
         }else {
            tvSpot_good.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.icon_comment_nor),null,null,null);
        }
        // A zero count shows as empty text rather than "0"; the comment count below follows the
        // same rule.
        if (s.getGood_num()!=0){
            tvSpot_good.setText(s.getGood_num()+"");
        }else {
            tvSpot_good.setText("");
        }
        //评论数量
        if (s.getComment_num() != 0) {
            holder.setText(R.id.tvMessage, s.getComment_num() + "");
        } else {
            holder.setText(R.id.tvMessage, "");
        }
        //自己本身不显示按钮
        if (s.getSend_user().getId() != null){
            if (s.getSend_user().getId().equals(BaseApplication.sharedPreferencesHelper.getString("user_id", ""))){
                ivGuanZhu.setVisibility(View.GONE);
            }else {
                ivGuanZhu.setVisibility(View.VISIBLE);
            }
        }
        //未关注显示关注的样式
        if (s.getSend_user().getAttention() == 0) {
            ivGuanZhu.setImageResource(R.mipmap.btn_attention);
        }else {
            ivGuanZhu.setImageResource(R.mipmap.btn_has_been_concerned);
        }


        //调用关注API
        ivGuanZhu.setOnClickListener(v -> {
            if (!BaseApplication.isUserLogin()) {
                gotoLogin();
            } else if (s.getSend_user().getAttention() == 0) {
                dynamicNetWork.AddFollow(mActivity,s.getSend_user(),ivGuanZhu);
            } else {
                dynamicNetWork.cancelFollow(mActivity,s.getSend_user(),ivGuanZhu);
            }

        });
        //点赞
        tvSpot_good.setOnClickListener(v -> {
            if (!BaseApplication.isUserLogin()) {
               gotoLogin();
                 } else if (s.getIs_good() == 0) {
                 dynamicNetWork.updateSpotLaud(mActivity,s.getId(),tvSpot_good);
            }
        });
        //分享
        ivShare.setOnClickListener(v -> {
            // The share URL is the first web address found in trackdata's string form. If none is
            // found, it falls back to a topic detail page built from the post id and the sender
            // id.
            String trackdata = s.getTrackdata() != null ? s.getTrackdata().toString() : "";
            Pattern p = Patterns.WEB_URL;
            Matcher m = p.matcher(trackdata);
           String webUrl = null;
            if (m.find()) {
                webUrl = m.group();
            }
           if (TextUtils.isEmpty(webUrl)) {
               webUrl = "https://www.winterapp.example/v13/dynamic/topicDetailH5.php?tid=" + s.getId() + "&id=" + s.getSend_user().getId();
            }
            LogUtil.error("WebUrl 0 == " + webUrl);
            // The post's introduce text is passed as the share description.
            new ShareDialogUtil(mActivity, "冰峰 - 动态", s.getIntroduce(), webUrl).Share();

        });
    }

    /**
     * 去登录
     */
    public void gotoLogin() {
        // The login screen opens with the down_to_up animation, while the current screen uses
        // main_none.
        Intent intent = new Intent();
        intent.setClass(mActivity, LoginActivity.class);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
    }
}
