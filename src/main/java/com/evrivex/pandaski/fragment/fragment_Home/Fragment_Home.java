/*
 * Runs the home screen: fetches one home-page payload for the saved location and fills the weather
 * line, banner, recommended ticket list, hot-activity block and tag pager from it. Each section
 * whose list is null or empty is hidden. onCreate starts the first request, and initData creates
 * the refresh handling and the Fragment_* helper objects that the response callback later uses. A
 * pull to refresh repeats the request and resets the app bar. Clicks on the search row, the icons
 * and the more links either open activities with the shared inherited bundle, open the web view,
 * or post an EventBus message.
 */
package com.evrivex.pandaski.fragment.fragment_Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.homebean.HomeBean;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab.Fragment_Banner;
import com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab.Fragment_HotActive;
import com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab.Fragment_SnowTicket;
import com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab.Fragment_TagCore;
import com.evrivex.pandaski.fragment.fragment_Home.fragment_gear.AppBarLayoutUtil;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonHomeActivity;
import com.evrivex.pandaski.ui.activity_home.BrandActivity;
import com.evrivex.pandaski.ui.activity_home.SnowGearTransactionActivity;
import com.evrivex.pandaski.ui.activity_search.Search_Activity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity_v2;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.StringUtil;
import com.evrivex.pandaski.view.refresh.HomePageRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.tauth.Tencent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class Fragment_Home extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.swipeRefreshLayout)
    HomePageRefreshLayout swipeRefreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvWeatherIcon)
    TextView tvWeatherIcon;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.rvRecommendSki)
    RecyclerView rvRecommendSki;
    @BindView(R.id.rlRecommendSki)
    RelativeLayout rlRecommendSki;
    @BindView(R.id.rlActivity)
    RelativeLayout rlActivity;
    @BindView(R.id.ivActivity)
    ImageView ivActivity;
    @BindView(R.id.video_view)
    StandardGSYVideoPlayer video_view;
    @BindView(R.id.tvActivityContent)
    TextView tvActivityContent;

    @BindView(R.id.tabtitle)
    TabLayout tabtitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Created in initData and used from the refresh listener to reset app_bar after a new request
     * starts.
     */
    AppBarLayoutUtil barLayoutUtil;

    Fragment_Banner initBanner;
    Fragment_SnowTicket snowTicket;
    Fragment_HotActive hotActive;
    Fragment_TagCore tagCore;

    /**
     * The hot-activity views passed to Fragment_HotActive in the order image, video player, text.
     */
    View[] views;
    /**
     * Title and url of the first item in the last response's active list, read when ivActivity is
     * tapped. They are empty strings when that list is empty, and null until a response with data
     * arrives.
     */
    private String active_HotTitle;
    private String active_HotUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the views exist. Its callback writes into the bound views and
        // into the helpers made in initData, so it relies on both being ready when the response
        // lands.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        barLayoutUtil = new AppBarLayoutUtil();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A pull starts a new request and resets the app bar; the spinner is stopped later by the
        // callback in getData, on success or failure.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getData();
            barLayoutUtil.initAppBarLayout(app_bar);
        });
        // Returning false means the app bar never consumes touches, so normal scroll and click
        // handling continues.
        app_bar.setOnTouchListener((v, event) -> false);
        // Registers onOffsetChanged so the refresh gesture is enabled only while the bar is fully
        // expanded.
        app_bar.addOnOffsetChangedListener(this);
        initBanner = new Fragment_Banner(mActivity, bundle);
        rvRecommendSki.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        snowTicket = new Fragment_SnowTicket(mActivity, bundle);

        hotActive = new Fragment_HotActive(mActivity, imageLoader);

        views = new View[]{ivActivity, video_view, tvActivityContent};

        tagCore = new Fragment_TagCore(mActivity);

        // Every banner position leads to the same goToWeb call; the position is not used.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                goToWeb();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to the Tencent SDK so QQ share callbacks reach a fresh ShareUtil
        // listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUtil().qqShareListener);
    }

    @OnClick({R.id.rlSearch, R.id.ivIcon_1, R.id.ivIcon_2, R.id.ivIcon_3,
            R.id.ivIcon_4, R.id.ivIcon_5, R.id.tvMoreActivity, R.id.tvMoreSki, R.id.ivActivity})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rlSearch:
                ActivityUtils.startActivity(mActivity, Search_Activity.class);
                break;
            case R.id.ivIcon_1:
                // The lesson home is for logged-in users only; others go to gotoLogin.
                if (BaseApplication.isUserLogin())
                    ActivityUtils.startActivityForBundleData(mActivity, SkiLessonHomeActivity.class, bundle);
                else gotoLogin();
                break;
            case R.id.ivIcon_2:
            // The second icon and the more-activity link share one destination.
            case R.id.tvMoreActivity:
                goToWeb();
                break;
            case R.id.ivIcon_3:
                ActivityUtils.startActivityForBundleData(mActivity, BrandActivity.class, bundle);
                break;
            case R.id.ivIcon_4:
                ActivityUtils.startActivityForBundleData(mActivity, SnowGearTransactionActivity.class, bundle);
                break;
            case R.id.ivIcon_5:
                // These keys stay in the shared bundle afterwards unless replaced or removed.
                // Later launches that pass the same bundle, such as ivIcon_3 or ivIcon_4,
                // therefore also carry this url and title.
                bundle.putString("url", "https://weidian.com/?userid=1234567890");
                bundle.putString("title", "熊猫商城");
                ActivityUtils.startActivityForBundleData(mActivity, WebActivity_v2.class, bundle);
                break;
            case R.id.tvMoreSki:
                // What happens next is left to whichever subscriber handles this message on the
                // default EventBus.
                EventBus.getDefault().post(new MessageEvent("雪场雪票跳转"));
                break;
            case R.id.ivActivity:
                // Uses the title and url saved from the last response; before the first response
                // both are null.
                bundle.putString("title", active_HotTitle);
                bundle.putString("url", active_HotUrl);
                ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                break;
        }
    }

    private void getData() {
        // Longitude goes to x_coord and latitude to y_coord, each an empty string when none is
        // saved. The inherited map is reused, so these keys are overwritten on every call.
        map.put("x_coord", sharedPreferencesHelper.getString("Longitude", ""));
        map.put("y_coord", sharedPreferencesHelper.getString("Latitude", ""));
        RetrofitManager.getInstance().createReq(BlogService.class).getHomePage(map)
                .enqueue(new RetrofitCallback<HomeBean>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<HomeBean>> call, Response<WrapperRspEntity<HomeBean>> response) {
                        // Sections are updated only when the body exists and its status equals
                        // RetrofitManager.CODE; any other reply leaves the screen as it was.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            HomeBean data = response.body().getData();
                            if (data != null) {
                                if (data.weather != null) {
                                    // The icon text is parsed as HTML and skipped when empty,
                                    // while the weather text is always set once a weather object
                                    // exists.
                                    if (StringUtil.isNotEmpty(data.weather.getIcon()))
                                        tvWeatherIcon.setText(Html.fromHtml(data.weather.getIcon()));
                                    tvWeather.setText(data.weather.getText());
                                }
                                // Each list-backed section follows the same rule: a non-empty list
                                // fills it and shows it, and a null or empty list hides it with
                                // GONE.
                                if (data.index != null && data.index.size() > 0) {
                                    initBanner.initBanner(banner, imageLoader, data.index);
                                    banner.setVisibility(View.VISIBLE);
                                } else banner.setVisibility(View.GONE);

                                if (data.ticket != null && data.ticket.size() > 0) {
                                    snowTicket.initSnowTicket(rvRecommendSki, data.ticket);
                                    rlRecommendSki.setVisibility(View.VISIBLE);
                                } else rlRecommendSki.setVisibility(View.GONE);

                                if (data.active != null && data.active.size() > 0) {
                                    rlActivity.setVisibility(View.VISIBLE);
                                    // Only the first active item supplies the click target, while
                                    // the whole list goes to the hot-activity helper; for a list
                                    // of three, item 0's title and url are kept.
                                    active_HotTitle = data.active.get(0).title;
                                    active_HotUrl = data.active.get(0).url;
                                    hotActive.initHotActive(data.active, views);
                                } else {
                                    rlActivity.setVisibility(View.GONE);
                                    active_HotTitle = "";
                                    active_HotUrl = "";
                                }

                                // The pager and its tab strip are shown or hidden together.
                                if (data.tag != null && data.tag.size() > 0) {
                                    viewPager.setVisibility(View.VISIBLE);
                                    tabtitle.setVisibility(View.VISIBLE);
                                    tagCore.initTagCore(data.tag, getChildFragmentManager(), viewPager, tabtitle, "首页");
                                } else {
                                    viewPager.setVisibility(View.GONE);
                                    tabtitle.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Runs for any reply, including one with a bad status or no data, so the
                        // spinner does not stay on.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<HomeBean>> call, Throwable t) {
                        // A failed request also stops the spinner; the screen keeps its previous
                        // content.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets are 0 when the bar is fully expanded and negative while it collapses, so pull to
        // refresh works only at 0 and a value such as -20 switches it off.
        if (verticalOffset > -1) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

}
