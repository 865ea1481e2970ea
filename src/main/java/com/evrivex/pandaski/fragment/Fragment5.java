/*
 * Shows the signed-in user's profile tab. On each resume it fires two asynchronous Retrofit
 * requests: one fills the header (avatar, background, name, board badge, counts, signature, invite
 * code, message dot) from the user-center reply, and one fills the ranking and distance figures
 * from the track-info reply. The callbacks write straight into the ButterKnife-bound views and
 * into the integral and userDataBean fields, which the click handler later puts into the bundle
 * for other screens. The message-dot count is a stored integer that initData loads and the message
 * click resets. A user-center status of 3 or 9 wipes stored preferences and the request map, then
 * broadcasts a logout event.
 */
package com.evrivex.pandaski.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.userbean.UserCenter;
import com.evrivex.pandaski.bean.userbean.UserDataBean;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareDialogUtil;
import com.evrivex.pandaski.skitrack.track_ui.trackHistory.trackHistoryActivity;
import com.evrivex.pandaski.ui.activity_home.InvitationActivity;
import com.evrivex.pandaski.ui.activity_home.UserIntegralActivity;
import com.evrivex.pandaski.ui.activity_home.UserSkiTicketActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserDynamicActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserFansActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserFollowActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserInfoActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserMessageActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserSettingActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity_v2;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class Fragment5 extends BaseFragment {

    /**
     * Points balance from the last user-center reply; it stays null until a reply carries a
     * non-empty value, and it is what the points screen receives.
     */
    private String integral;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_5;
    }
    @BindView(R.id.User_Portrait)
    CircleImageView User_Portrait;
    @BindView(R.id.ivUserBG)
    ImageView ivUserBG;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserNameItem)
    TextView tvUserNameItem;
    @BindView(R.id.tvUserNameItem_two)
    TextView tvUserNameItem_two;
    @BindView(R.id.tvFollowNum)
    TextView tvFollowNum;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvAutograph)
    TextView tvAutograph;
    @BindView(R.id.ivUserData)
    ImageView ivUserData;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivMessageRadPoint)
    ImageView ivMessageRadPoint;
    @BindView(R.id.llMyDynamic)
    LinearLayout llMyDynamic;
    /**
     * Profile from the last successful user-center reply, handed to the profile-edit and dynamics
     * screens; null until that reply arrives, so taps before then pass null.
     */
    private UserDataBean userDataBean;

    @BindView(R.id.tvDefault)
    TextView tvDefault;
    @BindView(R.id.tvRankingWeek)
    TextView tvRankingWeek;
    @BindView(R.id.tvRankingSeason)
    TextView tvRankingSeason;
    @BindView(R.id.tvRankingAll)
    TextView tvRankingAll;
    @BindView(R.id.tvTotalDistance)
    TextView tvTotalDistance;
    @BindView(R.id.tvCumulativeDayNum)
    TextView tvCumulativeDayNum;
    @BindView(R.id.tvGlideSnowSeason)
    TextView tvGlideSnowSeason;
    @BindView(R.id.tvBeenSnowField)
    TextView tvBeenSnowField;
    /**
     * Message count last acknowledged; the initial 1 is replaced in initData by the stored value,
     * which defaults to 0, and is compared against the server counts to decide the red dot.
     */
    private int MessageRadPiont = 1;
    @BindView(R.id.mTvInvitationCode)
    TextView mTvInvitationCode;



    @Override
    protected void initData() {
        // Only this method copies the stored value into the field; the message click writes
        // preferences, not the field.
        MessageRadPiont = sharedPreferencesHelper.getInt("MessageRadPiont", 0);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Both requests run on every resume and complete in any order; each callback touches its own
     * views, so their order does not matter.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        getUserSkiData();
    }

    /**
     * Showing a hidden fragment does not call onResume, so the header is refreshed here; the ski
     * figures are not reloaded on this path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            LogUtil.error("Fragment5 == hidden ");
            getUserInfo();
        }
    }



    /*** 获取用户信息 */
    public void getUserInfo() {
        // Sends the base fragment's request map; the reply is handled later on the callback, after
        // the tab may have changed state.
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getUserCenter(map)
                .enqueue(new RetrofitCallback<UserCenter>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<UserCenter>> call, Response<WrapperRspEntity<UserCenter>> response) {
                        // Only status 1 fills the UI, and statuses 3 and 9 log the user out; any
                        // other status, or a null body, is ignored silently.
                        if (response.body() != null) {
                            switch ( response.body().getStatus()) {
                                case 1:
                                    if (response.body().getData() == null) {
                                        LogToast.showToastShort(mActivity,"获取用户数据失败");
                                        return;
                                    }
                                    if (response.body().getData() != null) {
                                        // Each field is written only when non-empty, so a blank
                                        // value leaves the previous text or image in place instead
                                        // of clearing it; only the avatar falls back to a default
                                        // image.
                                        if (!TextUtils.isEmpty(response.body().getData().user_info.back_pic)){
                                            imageLoader.displayImage(mActivity,response.body().getData().user_info.back_pic,ivUserBG);
                                        }
                                        if (!TextUtils.isEmpty(response.body().getData().user_info.pic)){
                                            imageLoader.displayCircleImage(mActivity,response.body().getData().user_info.pic, User_Portrait);
                                        }else{
                                            User_Portrait.setImageResource(R.mipmap.v3pic_user_head_default);
                                        }
                                        if (!TextUtils.isEmpty(response.body().getData().user_info.nickname)){
                                            tvUserName.setText(response.body().getData().user_info.nickname);
                                        }
                                        if (!TextUtils.isEmpty(response.body().getData().user_info.preference)){
                                            // Maps the single-board and double-board preference
                                            // strings to a one-character badge with a matching
                                            // background; any other value leaves the badge
                                            // unchanged.
                                            switch (response.body().getData().user_info.preference){
                                                case "单板":
                                                    tvUserNameItem.setText("单");
                                                    tvUserNameItem.setBackgroundResource(R.mipmap.bg_single_board);
                                                    break;
                                                case "双板":
                                                    tvUserNameItem.setText("双");
                                                    tvUserNameItem.setBackgroundResource(R.mipmap.bg_double_board);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        // Written with no emptiness check, as the age followed by
                                        // two spaces and Year.
                                        tvUserNameItem_two.setText(response.body().getData().user_info.ski_age + "  Year");
                                        if (!TextUtils.isEmpty(response.body().getData().user_info.fans_count)){
                                            tvFansNum.setText(response.body().getData().user_info.fans_count);
                                        }
                                        if (!TextUtils.isEmpty(response.body().getData().user_info.attention_count)){
                                            tvFollowNum.setText(response.body().getData().user_info.attention_count);
                                        }
                                        if (!TextUtils.isEmpty(response.body().getData().user_info.introduce)){
                                            tvAutograph.setText(response.body().getData().user_info.introduce);
                                        }
                                        if (!TextUtils.isEmpty(response.body().getData().user_info.integral)){
                                            integral = response.body().getData().user_info.integral;
                                        }
                                        // Kept for the click handler; its invite_code is
                                        // concatenated as is, so a null code shows as the text
                                        // null.
                                        userDataBean = response.body().getData().user_info;

                                        String invite_code = userDataBean.invite_code;
                                        mTvInvitationCode.setText("我的邀请码: "+invite_code);
                                        // The dot is hidden when both counts are "0". Each
                                        // count must be an integer string, since Integer.valueOf
                                        // throws otherwise.
                                        if ("0".equals(userDataBean.good) && "0".equals(userDataBean.eval)){
                                            ivMessageRadPoint.setVisibility(View.GONE);
                                        }else{
                                            // Shown when the stored count equals any of good, eval
                                            // or disturb, and hidden when it differs from all
                                            // three. Example: stored 0, with good "2", eval "0"
                                            // and disturb "5", matches eval, so the dot shows;
                                            // with eval "3" instead, 0 matches none and the dot
                                            // hides.
                                            if (MessageRadPiont != Integer.valueOf(userDataBean.good) && MessageRadPiont != Integer.valueOf(userDataBean.eval) && MessageRadPiont != Integer.valueOf(userDataBean.disturb)){
                                                ivMessageRadPoint.setVisibility(View.GONE);
                                            }else{
                                                ivMessageRadPoint.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    break;
                                case 3:
                                case 9:
                                    // Clears every saved preference, including user_id and the
                                    // message count, then empties the request map before posting
                                    // the logout message, so listeners see the cleared state.
                                    sharedPreferencesHelper.clear();
                                    map.clear();
                                    EventBus.getDefault().post(new MessageEvent("用户退出"));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<UserCenter>> call, Throwable throwable) {
                        // Only a toast is shown; the header keeps whatever it showed before.
                        LogToast.showToastShort(mActivity,"获取数据异常");
                    }
                });
    }


    /*** 获取用户数据 */
    public void getUserSkiData() {
        // An empty id is sent when none is stored, for example after the logout branch has cleared
        // preferences.
        String userId = sharedPreferencesHelper.getString("user_id", "");
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getTrackinfo(userId)
                .enqueue(new RetrofitCallback<UserCenter>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<UserCenter>> call, Response<WrapperRspEntity<UserCenter>> response) {
                        if (response.body() != null) {
                            // Success is tested against RetrofitManager.CODE, and the seven
                            // figures are set straight from the reply as text, with no emptiness
                            // checks, unlike the header.
                            if (response.body().getStatus() == RetrofitManager.CODE) {
                                tvRankingWeek.setText(response.body().getData().getWeekrank());
                                tvRankingSeason.setText(response.body().getData().getSkiseasonrank());
                                tvRankingAll.setText(response.body().getData().getAllrank());
                                tvTotalDistance.setText(response.body().getData().getAlldistance());
                                tvCumulativeDayNum.setText(response.body().getData().getDay());
                                tvGlideSnowSeason.setText(response.body().getData().getSeasonnum());
                                tvBeenSnowField.setText(response.body().getData().getSkinum());
                            }
                        }
                    }
                    // Failures are ignored, leaving the previous figures on screen.
                    @Override
                    public void onErr(Call<WrapperRspEntity<UserCenter>> call, Throwable throwable) {
                    }
                });
    }




    /**
     * One handler for every profile-tab tap; branches that put values into the bundle do so just
     * before starting the activity that reads them.
     */
    @OnClick({R.id.ivUserData, R.id.ivMessage, R.id.llRanking, R.id.llTwo, R.id.llOne, R.id.llSetting, R.id.tvRanking, R.id.llRankingWeek, R.id.llRankingSeason, R.id.llRankingAll,R.id.llInvitingFriends,R.id.llMyDynamic,R.id.llMyMall,R.id.llUserSnowTicket,R.id.llIntegralMall,R.id.llInvitationCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUserData://用户资料完善
                // Passes userDataBean as loaded by getUserInfo; a tap before the reply arrives
                // passes null.
                bundle.putSerializable("user_data", userDataBean);
                ActivityUtils.startActivityForBundleData(mActivity, UserInfoActivity.class, bundle);
                break;
            case R.id.ivMessage://用户消息
                ActivityUtils.startActivityForBundleData(mActivity, UserMessageActivity.class, bundle);
                // Resets the stored count to 0 when the message screen opens; MessageRadPiont
                // keeps its old value until initData reads preferences again.
                sharedPreferencesHelper.putInt("MessageRadPiont", 0);
                break;
            case R.id.llMyMall://我的积分
                bundle.putString("integral", integral);
                ActivityUtils.startActivityForBundleData(mActivity, UserIntegralActivity.class, bundle);
                break;
            case R.id.llTwo://关注
                ActivityUtils.startActivityForBundleData(mActivity, UserFollowActivity.class, bundle);
                break;
            case R.id.llOne://粉丝
                ActivityUtils.startActivityForBundleData(mActivity, UserFansActivity.class, bundle);
                break;
            case R.id.llSetting://用户设置
                ActivityUtils.startActivityForBundleData(mActivity, UserSettingActivity.class, bundle);
                break;
            case R.id.llUserSnowTicket://我的滑雪卡
                ActivityUtils.startActivityForBundleData(mActivity, UserSkiTicketActivity.class, bundle);
                break;
            // The ranking label and its row both open the track history screen.
            case R.id.tvRanking://排名
            case R.id.llRanking://排名
                ActivityUtils.startActivityForBundleData(mActivity, trackHistoryActivity.class, bundle);
                break;
            case R.id.llRankingWeek://周排名

                // Week, season and all-time rankings load the same web page with the stored user
                // id and a different rank parameter; an empty id is used if none is stored.
                bundle.putString("url", "https://app.example/v13/track/rank.php?uid=" + sharedPreferencesHelper.getString("user_id", "") + "&rank=week");
                ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                break;
            case R.id.llRankingSeason://季排名

                bundle.putString("url", "https://app.example/v13/track/rank.php?uid=" + sharedPreferencesHelper.getString("user_id", "") + "&rank=season");
                ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                break;
            case R.id.llRankingAll://全部排名

                bundle.putString("url", "https://app.example/v13/track/rank.php?uid=" + sharedPreferencesHelper.getString("user_id", "") + "&rank=all");
                ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                break;
            case R.id.llInvitingFriends:// 邀请好友
                // Shares a fixed invitation page with a fixed title and text; nothing
                // user-specific is added here.
                ShareDialogUtil dialog = new ShareDialogUtil(mActivity, "邀请好友", "邀请好友注册熊猫滑雪", "https://app.example/v13/pandaskiH5/page10/");
                dialog.Share(); //展示
                break;
            case R.id.llMyDynamic://我的动态
                bundle.putSerializable("user_data", userDataBean);
                ActivityUtils.startActivityForBundleData(mActivity, UserDynamicActivity.class, bundle);
                break;
            case R.id.llIntegralMall://积分商城
                // WebActivity_v2 receives a title as well as the URL, unlike the ranking pages
                // opened in WebActivity.
                bundle.putString("title", "积分商城");
                bundle.putString("url", "https://app.example/v13/page11");
                ActivityUtils.startActivityForBundleData(mActivity, WebActivity_v2.class, bundle);
                break;
            case R.id.llInvitationCode://我的邀请码
                ActivityUtils.startActivityForBundleData(mActivity, InvitationActivity.class, bundle);
                break;

        }
    }




}
