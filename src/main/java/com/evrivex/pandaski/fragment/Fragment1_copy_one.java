/*
 * Drives the app's home tab: one home-page request fills a banner carousel, a headline marquee, a
 * featured activity (video or image), a horizontal list of recommended ski resorts and a tabbed
 * pager, hiding each section whose list comes back empty. getTopData is the single entry point for
 * data; it runs on creation, on pull-to-refresh and on resume when the "refresh" preference is
 * set, and only the creation call may raise the privacy or lottery dialogs. The app bar's scroll
 * offset controls whether pull-to-refresh is enabled, the status bar look and whether the activity
 * video auto-plays. Navigation reuses the base class's shared bundle, and requests use its shared
 * map and preference helper.
 */
package com.evrivex.pandaski.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MarqueeViewAdapter;
import com.evrivex.pandaski.adapter.MyFragmentPagerAdapter;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.homebean.HomeActiveBean;
import com.evrivex.pandaski.bean.homebean.HomeBannerBean;
import com.evrivex.pandaski.bean.homebean.HomeBean;
import com.evrivex.pandaski.bean.homebean.HomeHeadLineBean;
import com.evrivex.pandaski.bean.homebean.HomeTagBean;
import com.evrivex.pandaski.bean.homebean.HomeThemeBean;
import com.evrivex.pandaski.bean.homebean.HomeTicketBean;
import com.evrivex.pandaski.bean.userbean.UserCenter;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.skitrack.track_ui.trackSplashActivity;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonHomeActivity;
import com.evrivex.pandaski.ui.activity_home.ACTActivity;
import com.evrivex.pandaski.ui.activity_home.BrandActivity;
import com.evrivex.pandaski.ui.activity_home.HeadlineActivity;
import com.evrivex.pandaski.ui.activity_home.ReleaseDynamicActivity;
import com.evrivex.pandaski.ui.activity_home.SnowFieldInfoActivity;
import com.evrivex.pandaski.ui.activity_home.SnowGearTransactionActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity_v2;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.RegularUtil;
import com.evrivex.pandaski.view.ActivityDialog;
import com.evrivex.pandaski.view.PromptDialogFragment2;
import com.evrivex.pandaski.view.refresh.HomePageRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.stx.xmarqueeview.XMarqueeView;
import com.tencent.tauth.Tencent;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 作用：首页
 */
public class Fragment1_copy_one extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    /**
     * Pull-to-refresh container whose refresh callback is this fragment's onRefresh; it is enabled
     * only while the app bar is fully expanded.
     */
    @BindView(R.id.swipeRefresh)
    HomePageRefreshLayout swipeRefreshLayout;

    //页面顶部
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llHeadline)
    LinearLayout llHeadline;//头条
    /**
     * Marquee that scrolls the headline entries through MarqueeViewAdapter.
     */
    @BindView(R.id.upview2)
    XMarqueeView upview2;

    //视频
    @BindView(R.id.video_view)
    StandardGSYVideoPlayer video_view;
    //活动、商品
    @BindView(R.id.view_line)
    View view_line;
    /**
     * Tapping it opens the full headline list.
     */
    @BindView(R.id.ivHeadLine)
    ImageView ivHeadLine;//头条更多按钮

    @BindView(R.id.ivIcon_1)
    ImageView ivIcon_1;//滑雪课程
    @BindView(R.id.ivIcon_2)
    ImageView ivIcon_2;//全部活动
    @BindView(R.id.ivIcon_3)
    ImageView ivIcon_3;//品牌
    @BindView(R.id.ivIcon_4)
    ImageView ivIcon_4;//装备交易
    @BindView(R.id.ivIcon_5)
    ImageView ivIcon_5;//熊猫商城
    @BindView(R.id.ivActivity)
    ImageView ivActivity;//活动按钮
    @BindView(R.id.tvActivityContent)
    TextView tvActivityContent;

    //我要参赛、帖子
    ViewPager viewpager;//滑动标签
    @BindView(R.id.tabtitle)
    TabLayout tabtitle;//滑动标签
    /**
     * True while the device is in landscape, updated in onConfigurationChanged.
     */
    boolean mFull = false;
    /**
     * Child pages for the bottom pager, rebuilt from scratch each time HomeTag runs.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    //推荐雪场
    @BindView(R.id.rlRecommendSki)
    RelativeLayout rlRecommendSki;
    @BindView(R.id.rlActivity)
    RelativeLayout rlActivity;
    @BindView(R.id.rvRecommendSki)
    RecyclerView rvRecommendSki;

    /**
     * Privacy prompt, held in a field so its own click and key lambdas can cancel it or call
     * goBack on it.
     */
    private PromptDialogFragment2 dialog_PDF;
    /**
     * Lottery/activity popup, kept so its callbacks and submitUserPhone can dismiss it.
     */
    private ActivityDialog activityDialog;
    /**
     * Created once on the first headline load; later loads refill HeadLineList, the same list
     * object this adapter was given.
     */
    private MarqueeViewAdapter mvAdapter;
    /**
     * Image URLs derived from BannerList in the same order, so a banner click position indexes
     * both lists alike.
     */
    private List<String> ImageList = new ArrayList<>();
    private List<HomeBannerBean> BannerList = new ArrayList<>();
    private List<HomeHeadLineBean> HeadLineList = new ArrayList<>();
    private List<HomeThemeBean> HeadThemeList = new ArrayList<>();
    /**
     * Only element 0 is used for the activity block, video auto-play and the activity click
     * targets.
     */
    private List<HomeActiveBean> HeadActiveList = new ArrayList<>();
    private List<HomeTicketBean> HeadTicketList = new ArrayList<>();
    private List<HomeTagBean> HomeTag = new ArrayList<>();
    /**
     * Marks that the scroll listener started the video, so it releases playback only once when the
     * offset leaves the play range.
     */
    private boolean VideoStart = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_1_copy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true is what allows the privacy or lottery dialog to appear; refresh and resume
        // pass false.
        getTopData(true);
    }

    @Override
    protected void initData() {
        banner.setOnBannerListener(position -> {
            // Banners without an open URL are not clickable; the remark text becomes the web page
            // title.
            if (!TextUtils.isEmpty(BannerList.get(position).open_url)) {
                bundle.putString("url", BannerList.get(position).open_url);
                bundle.putString("title", BannerList.get(position).remark);
                ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
            }
        });
        //设置刷新时动画的颜色，可以设置4个
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        //设置刷新时背景的颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置刷新的监听
        swipeRefreshLayout.setOnRefreshListener(this);
        // Returns false so the app bar never consumes touches itself.
        app_bar.setOnTouchListener((view, motionEvent) -> false);
        app_bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            LogUtil.error("i == " + i);
            // An offset of 0 means fully expanded; any negative value means partly collapsed,
            // where pull-to-refresh is turned off so a downward drag scrolls the bar back instead
            // of refreshing.
            if (i >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
            //设置沉浸式状态
            if (i <= -1035) {
                //黑色
                mActivity.getWindow().getDecorView().setSystemUiVisibility(9216);
                view_line.setVisibility(View.VISIBLE);
            } else {
                //白色
                mActivity.getWindow().getDecorView().setSystemUiVisibility(1280);
                view_line.setVisibility(View.GONE);
            }
            //判断AppBarLayout折叠
            if (i <= -600 && i >= -800) {
                if (HeadActiveList != null && HeadActiveList.size() > 0
                        && HeadActiveList.get(0).is_mp4 == 1 && !video_view.isInPlayingState()) {
                    video_view.startPlayLogic();
                    VideoStart = true;
                }
            } else {
                if (VideoStart) {
                    VideoStart = false;
                    // Releases every player held by GSYVideoManager, not just this view.
                    GSYVideoManager.releaseAllVideos();
                }
            }
        });
    }

    /**
     * One handler for all fixed buttons on the page, dispatched by view id.
     */
    @OnClick({R.id.ivHeadLine, R.id.ivIcon_1, R.id.ivIcon_2, R.id.ivIcon_3, R.id.ivIcon_4, R.id.ivIcon_5, R.id.ivActivity, R.id.tvActivityContent, R.id.tvDynamicSki, R.id.tvMoreSki, R.id.tvMoreActivity})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivHeadLine://头条-更多
                // Buttons that open a screen pass the base class's shared bundle, so keys put
                // there by earlier clicks are still present.
                ActivityUtils.startActivityForBundleData(mActivity, HeadlineActivity.class, bundle);
                break;

            case R.id.tvMoreActivity://活动-更多
            case R.id.ivIcon_2://活动-更多
                ActivityUtils.startActivityForBundleData(mActivity, ACTActivity.class, bundle);
                break;
            case R.id.tvDynamicSki://动态-更多
                // The switch to the full dynamic list is posted as an EventBus message instead of
                // starting an activity; whoever subscribes performs it.
                EventBus.getDefault().post(new MessageEvent("全部动态跳转"));
                break;

            case R.id.ivActivity://跳转活动详情
                // Opens the first activity's page only when the list is non-empty and the activity
                // has a picture.
                if (HeadActiveList != null && HeadActiveList.size() > 0
                        && !TextUtils.isEmpty(HeadActiveList.get(0).pic)) {
                    bundle.putString("title", HeadActiveList.get(0).title);
                    bundle.putString("url", HeadActiveList.get(0).url);
                    ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                }
                break;
            case R.id.tvActivityContent://活动-标题
                // Reads element 0 directly; this view is shown only when getTopData received a
                // non-empty activity list.
                bundle.putString("title", HeadActiveList.get(0).title);
                bundle.putString("url", HeadActiveList.get(0).url);
                ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                break;

            case R.id.tvMoreSki://雪场-更多
                // Like the dynamic link, the resort list switch is delegated through an EventBus
                // message.
                EventBus.getDefault().post(new MessageEvent("雪场雪票跳转"));
                break;

            case R.id.ivIcon_1://滑雪课程
                // Ski lessons require a logged-in user; otherwise the base class login flow is
                // started.
                if (BaseApplication.isUserLogin()) {
                    ActivityUtils.startActivityForBundleData(mActivity, SkiLessonHomeActivity.class, bundle);
                } else {
                    gotoLogin();
                }
                break;

            case R.id.ivIcon_3://品牌
                ActivityUtils.startActivityForBundleData(mActivity, BrandActivity.class, bundle);
                break;

            case R.id.ivIcon_4://装备交易
                ActivityUtils.startActivityForBundleData(mActivity, SnowGearTransactionActivity.class, bundle);
                break;

            case R.id.ivIcon_5://熊猫商城
                // The shop is opened in WebActivity_v2 rather than WebActivity.
                bundle.putString("url", "https://weidian.com/?userid=0000000000");
                bundle.putString("title", "熊猫商城");
                ActivityUtils.startActivityForBundleData(mActivity, WebActivity_v2.class, bundle);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only records orientation; the video's own fullscreen is handled by its fullscreen
        // button.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        mFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 顶部数据
     */
    private void getTopData(boolean isBoolean) {
        // Posts the shared request map to the home-page endpoint; results arrive asynchronously in
        // onRes or onErr.
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getHomePage(map)
                .enqueue(new RetrofitCallback<HomeBean>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<HomeBean>> call, Response<WrapperRspEntity<HomeBean>> response) {
                        // A missing body or a status other than RetrofitManager.CODE skips every
                        // section update, leaving the previous content on screen, but still stops
                        // the refresh spinner.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            //Banner相关数据
                            if (response.body().getData().index != null && response.body().getData().index.size() > 0) {
                                if (BannerList != null && BannerList.size() > 0) {
                                    BannerList.clear();
                                }
                                BannerList.addAll(response.body().getData().index);
                                // ImageList is rebuilt from BannerList so both stay the same
                                // length and order.
                                if (ImageList != null && ImageList.size() > 0) {
                                    ImageList.clear();
                                }
                                for (HomeBannerBean bean : BannerList) {
                                    ImageList.add(bean.image_url);
                                }
                                // Configures and restarts the banner with the refreshed image
                                // list.
                                HomeBanner();
                            }

                            //头条相关数据
                            if (response.body().getData().headline != null && response.body().getData().headline.size() > 0) {
                                // Headline strip is shown only while headlines exist.
                                llHeadline.setVisibility(View.VISIBLE);
                                if (HeadLineList != null && HeadLineList.size() > 0) {
                                    HeadLineList.clear();
                                }
                                HeadLineList.addAll(response.body().getData().headline);
                                HomeHeadLine();
                            } else {
                                llHeadline.setVisibility(View.GONE);
                            }

                            //活动相关数据
                            if (response.body().getData().active != null && response.body().getData().active.size() > 0) {
                                video_view.setVisibility(View.VISIBLE);
                                ivActivity.setVisibility(View.VISIBLE);
                                rlActivity.setVisibility(View.VISIBLE);
                                tvActivityContent.setVisibility(View.VISIBLE);
                                if (HeadActiveList != null && HeadActiveList.size() > 0) {
                                    HeadActiveList.clear();
                                }
                                HeadActiveList.addAll(response.body().getData().active);
                                //主题活动初始化
                                HomeHotActiv();
                            } else {
                                video_view.setVisibility(View.GONE);
                                ivActivity.setVisibility(View.GONE);
                                rlActivity.setVisibility(View.GONE);
                                tvActivityContent.setVisibility(View.GONE);
                            }

                            //雪场相关数据
                            if (response.body().getData().ticket != null && response.body().getData().ticket.size() > 0) {
                                if (HeadTicketList != null && HeadTicketList.size() > 0) {
                                    HeadTicketList.clear();
                                }
                                rlRecommendSki.setVisibility(View.VISIBLE);
                                rvRecommendSki.setVisibility(View.VISIBLE);
                                HeadTicketList.addAll(response.body().getData().ticket);
                                HomeRecommendSki(HeadTicketList);
                            } else {
                                rlRecommendSki.setVisibility(View.GONE);
                                rvRecommendSki.setVisibility(View.GONE);
                            }

                            //幻灯片
                            if (response.body().getData().tag != null && response.body().getData().tag.size() > 0) {
                                viewpager.setVisibility(View.VISIBLE);
                                if (HomeTag != null && HomeTag.size() > 0) {
                                    HomeTag.clear();
                                }
                                HomeTag.addAll(response.body().getData().tag);
                                HomeTag();
                            } else {
                                viewpager.setVisibility(View.GONE);
                            }

                            //首页有活动弹框设置成1 =》首页有活动，活动页面底色
                            //需要给的是底色，抽奖信息
                            if (response.body().getData().lottery != null) {
                                sharedPreferencesHelper.putInt("HomePageLotteryState", 1);
                                sharedPreferencesHelper.putString("HomePageBackgroundimg", response.body().getData().lottery.getBackgroundimg());
                                sharedPreferencesHelper.putString("HomePageTopicBg", response.body().getData().lottery.getBtn().getTopic());
                                sharedPreferencesHelper.putString("HomePageTrackBg", response.body().getData().lottery.getBtn().getTrack());
                                // Dialogs appear only on the creation load and when
                                // "is_UpDate_Version" is 0; "user_privacy_state" defaults to true,
                                // so a new user first sees the privacy prompt, and after agreeing
                                // (which stores false) later launches show the lottery dialog
                                // instead.
                                if (isBoolean && sharedPreferencesHelper.getInt("is_UpDate_Version", 0) == 0) {
                                    if (sharedPreferencesHelper.getBoolean("user_privacy_state", true)) {
                                        isFollow();//隐私协议
                                    } else {
                                        DialogActivity();//活动弹框
                                    }
                                }
                            } else {
                                sharedPreferencesHelper.putInt("HomePageLotteryState", 0);
                            }
                        }
                        // Stopping the spinner here covers both the success and the
                        // rejected-status cases.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<HomeBean>> call, Throwable t) {
                        // Network failure only stops the spinner; existing content stays.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Must run after ImageList is filled; start is called last so all settings apply before the
     * carousel begins, rotating every 3000 ms.
     */
    private void HomeBanner() {
        //设置图片加载器
        banner.setImageLoader(imageLoader);
        //设置图片网址或地址的集合
        banner.setImages(ImageList);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置是否为自动轮播，默认是true
        banner.isAutoPlay(true);
        //banner设置方法全部调用完毕时最后调用,开始轮播
        banner.start(true);
    }

    //跑马灯
    private void HomeHeadLine() {
        // Later loads keep the existing adapter, which already holds the refilled HeadLineList.
        if (mvAdapter == null) {
            mvAdapter = new MarqueeViewAdapter(HeadLineList, mActivity);
            upview2.setAdapter(mvAdapter);
        }
    }

    //推荐雪场
    private void HomeRecommendSki(List<HomeTicketBean> HeadTicketList) {
        // A new horizontal layout manager and adapter are installed on every load, replacing the
        // previous ones.
        rvRecommendSki.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        CommonAdapter<HomeTicketBean> adapter = new CommonAdapter<HomeTicketBean>(mActivity, R.layout.fragment_home_tab_1_item_pic, HeadTicketList) {
            @Override
            protected void convert(ViewHolder holder, HomeTicketBean item, int position) {
                holder.setVisible(R.id.llSkiInfo, true);
                holder.setVisible(R.id.tvTitle, false);
                ImageView ivPic = holder.getView(R.id.ivPic);
                if (!TextUtils.isEmpty(HeadTicketList.get(position).ski_name)) {
                    holder.setText(R.id.tvSkiName, HeadTicketList.get(position).ski_name);
                }
                if (!TextUtils.isEmpty(HeadTicketList.get(position).web_value)) {
                    holder.setText(R.id.tvSkiMoney, "¥ " + HeadTicketList.get(position).web_value + " 起");
                }
                imageLoader.displayImage(mActivity, HeadTicketList.get(position).ski_img, ivPic);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Passes the tapped resort's sid as "ski_id" to the resort detail screen.
                bundle.putString("ski_id", HeadTicketList.get(position).sid);
                ActivityUtils.startActivityForBundleData(mActivity, SnowFieldInfoActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvRecommendSki.setAdapter(adapter);
    }

    //主题活动
    private void HomeHotActiv() {
        // Precondition: HeadActiveList is non-empty, which getTopData guarantees before calling
        // this.
        if (!TextUtils.isEmpty(HeadActiveList.get(0).title)) {
            tvActivityContent.setText(HeadActiveList.get(0).title);
        }
        // is_mp4 == 1 selects the video player with the picture as its cover; any other value
        // shows the picture in the static image view and hides the player.
        if (HeadActiveList.get(0).is_mp4 == 1) {
            video_view.setVisibility(View.VISIBLE);
            ivActivity.setVisibility(View.GONE);
            // The second argument enables the player's cache; the title is left empty and its view
            // is hidden below.
            video_view.setUp(HeadActiveList.get(0).video_url, true, "");
            //增加封面
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(mActivity, HeadActiveList.get(0).pic, imageView);
            video_view.setThumbImageView(imageView);
            //隐藏title
            video_view.getTitleTextView().setVisibility(View.GONE);
            //隐藏返回键
            video_view.getBackButton().setVisibility(View.GONE);
            //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
            video_view.getFullscreenButton().setOnClickListener(view -> video_view.startWindowFullscreen(mActivity, true, true));
            // Enables touch gestures on the inline player.
            video_view.setIsTouchWiget(true);
            //退出全屏显示状态
            video_view.getBackButton().setOnClickListener(v -> onBackPressed());
        } else {
            imageLoader.displayImage(mActivity, HeadActiveList.get(0).pic, ivActivity);
            ivActivity.setVisibility(View.VISIBLE);
            video_view.setVisibility(View.GONE);
        }
    }

    //最底下的幻灯片
    private void HomeTag() {
        // Clears previous pages so a refresh does not append duplicates.
        if (mFragments != null && mFragments.size() > 0) {
            mFragments.clear();
        }
        String[] TagArr = new String[HomeTag.size()];
        for (int i = 0; i < HomeTag.size(); i++) {
            TagArr[i] = HomeTag.get(i).name;
        }
        // Three pages are always built and a fourth only when there are more than three tags, e.g.
        // 4 tags give 4 titles and 4 pages, 3 tags give 3 and 3.
        mFragments.add(Fragment1_copy_one_tab.getInstance());
        mFragments.add(Fragment1_copy_one_tab1.getInstance());
        mFragments.add(Fragment1_copy_one_tab2.getInstance());
        if (TagArr.length > 3) {
            mFragments.add(Fragment1_copy_one_tab3.getInstance());
        }
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, TagArr);
        //TabLayout指示器添加文本后设置关联的ViewPager
        tabtitle.setupWithViewPager(viewpager);
        //设置ViewPager适配器
        viewpager.setAdapter(mAdapter);
        // Keeps up to three pages on either side alive, so with four pages none is destroyed while
        // swiping.
        viewpager.setOffscreenPageLimit(3);
    }

    /**
     * Forwards every activity result to the Tencent SDK so QQ share results reach ShareUtil's
     * listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ分享回调
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUtil().qqShareListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video manager with the fragment and resumes it in onResume.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        // A "refresh" flag set elsewhere triggers one silent reload (no dialogs) and is then
        // cleared so it fires once per request.
        if (sharedPreferencesHelper.getBoolean("refresh", false)) {
            getTopData(false);
            initAppBarLayout();
            sharedPreferencesHelper.putBoolean("refresh", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the video players and the banner's auto-play when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
        if (banner != null) {
            banner.releaseBanner();
        }
    }

    //页面返回
    public boolean onBackPressed() {
        // Drops the video callbacks before asking the manager to exit window fullscreen.
        video_view.setVideoAllCallBack(null);
        //返回是否处理成功
        return GSYVideoManager.backFromWindowFull(mActivity);
    }

    //隐藏时需要释放视频
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the tab stops all videos; showing it again does not restart them until the scroll
        // listener does.
        if (hidden) {
            GSYVideoManager.releaseAllVideos();
        }
        super.onHiddenChanged(hidden);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads without dialogs and re-applies the app bar drag behaviour.
        getTopData(false);
        initAppBarLayout();
    }

    /**
     * Precondition: the app bar sits in a CoordinatorLayout whose behavior is an
     * AppBarLayout.Behavior, as the casts require.
     */
    public void initAppBarLayout() {
        //获取到AppBarLayout的Behavior
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                // Always allowing drags lets touches on the app bar itself scroll it.
                return true;
            }
        });
    }

    /**
     * Shows the privacy prompt; refusing finishes the host activity, agreeing stores false under
     * "user_privacy_state" so the prompt is skipped next time.
     */
    public void isFollow() {
        dialog_PDF = new PromptDialogFragment2(mActivity, R.style.DialogTheme, "https://www.snowapp.example/privacy", "隐私政策",
                view -> {
                    //不同意
                    mActivity.finish();
                    dialog_PDF.cancel();
                }, view -> {
            //同意
            dialog_PDF.cancel();
            sharedPreferencesHelper.putBoolean("user_privacy_state", false);
        });
        dialog_PDF.show();
        //设置dialog_PDF宽度适应全屏
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        // Window attributes are changed after show so the dialog spans the full display width.
        WindowManager.LayoutParams p = Objects.requireNonNull(dialog_PDF.getWindow()).getAttributes();
        p.width = d.getWidth();
        dialog_PDF.getWindow().setAttributes(p);
        dialog_PDF.setOnKeyListener((dialog, keyCode, event) -> {
            // Back is consumed and routed to the dialog's goBack, so it cannot dismiss the prompt
            // without a choice.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dialog_PDF.goBack();
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Builds the lottery popup with four callbacks: post a dynamic, record a track, submit a phone
     * number, close.
     */
    private void DialogActivity() {
        activityDialog = new ActivityDialog(mActivity, R.style.DialogTheme, view -> {
            //发布动态
            if (BaseApplication.isUserLogin()) {
                ActivityUtils.startActivityForBundleData(mActivity, ReleaseDynamicActivity.class, bundle);
                activityDialog.dismiss();
            } else {
                gotoLogin();
            }
        }, view -> {
            //轨迹记录
            if (BaseApplication.isUserLogin()) {
                Intent intent = new Intent(mActivity, trackSplashActivity.class);
                startActivity(intent);
                // Uses a bottom-to-top entry animation for the track screen.
                mActivity.overridePendingTransition(R.anim.down_to_up, R.anim.main_none); //推出到顶部
                activityDialog.dismiss();
            } else {
                gotoLogin();
            }
        }, view -> {
            //提交手机
            if (RegularUtil.validatePhone(activityDialog.getUserPone())) {
                submitUserPhone(activityDialog.getUserPone());
                // The popup closes right after the request is queued, before its outcome is known.
                activityDialog.dismiss();
            } else {
                LogToast.showToastShort(mActivity, "请输入正确的手机号码！");
            }
        }, view -> {
            //关闭
            activityDialog.dismiss();
        });
        activityDialog.show();
        //设置弹框宽度适应全屏
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = null;
        // Width is set only when the dialog has a window, avoiding a null dereference.
        if (activityDialog.getWindow() != null) {
            p = activityDialog.getWindow().getAttributes();
        }
        if (p != null) {
            p.width = d.getWidth();
            activityDialog.getWindow().setAttributes(p);
        }
    }

    private void submitUserPhone(String userPhone) {
        // Sends the stored lottery id (empty if none) and the phone into the shared request map.
        String id = sharedPreferencesHelper.getString("lottery_id", "");
        map.put("lottry_id", id);
        map.put("tel", userPhone);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .postLotterytel(map)
                .enqueue(new RetrofitCallback<UserCenter>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<UserCenter>> call, Response<WrapperRspEntity<UserCenter>> response) {
                        // On success the server message is shown and the lottery state is reset to
                        // 0, marking the lottery as handled.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            LogToast.showToastLong(mActivity, response.body().getMsg());
                            activityDialog.dismiss();
                            sharedPreferencesHelper.putInt("HomePageLotteryState", 0);
                        } else {
                            // A rejected status and a network error show different failure toasts.
                            LogToast.showToastShort(mActivity, "提交失败");
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<UserCenter>> call, Throwable t) {
                        LogToast.showToastShort(mActivity, "提交失败异常");
                    }
                });
    }
}
