/*
 * Shows a paged list of ski fields and lets the user narrow it through a drop-down filter popup.
 * Every chosen condition is kept as display text in the shared strings list: a city, quick-screen
 * tag labels, and the 有票雪场 price text. That list backs the top chip row, and getData turns it into
 * request parameters. City views, hot-city chips, tag chips, the top chips, the slider and
 * EventBus messages all edit strings, SelectCity and the price fields, and then getSearchData or
 * clearScreenData refetch from page 1. The popup's chips and slider are built from the tags, hot
 * cities and MaxRule that getSkiWhere loads at creation.
 */
package com.evrivex.pandaski.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.skibean.SkiBean;
import com.evrivex.pandaski.bean.skibean.SkiListBean;
import com.evrivex.pandaski.bean.skibean.SkiWhereBean;
import com.evrivex.pandaski.bean.skibean.SkiWhereHotCity;
import com.evrivex.pandaski.bean.skibean.SkiWhereTag;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.fragment.Utils.LocationClient;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_home.CityActivity;
import com.evrivex.pandaski.ui.activity_home.SnowFieldInfoActivity;
import com.evrivex.pandaski.ui.activity_home.SnowTicketInfoActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.DensityUtil;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.google.android.flexbox.FlexboxLayout;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

/**
 * @function 滑雪场
 */
public class Fragment4_tab2 extends BaseFragment {
    /**
     * Main list of ski fields; initData gives it a vertical layout, spacing and commonAdapter,
     * which is backed by skiList.
     */
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Bar above the list that holds recyc_top. 完成 shows it only when strings has entries, and
     * clearScreenData hides it.
     */
    @BindView(R.id.llShaiXuanTop)
    RelativeLayout llShaiXuanTop;
    @BindView(R.id.recyc_top)
    RecyclerView recyc_top;
    /**
     * Anchor view: showShadow drops the filter popup just below it.
     */
    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.tv_close)
    TextView tv_close;

    /**
     * Spins ivCityRefresh while a relocation runs. A new instance is created on each 重新定位 tap, and
     * the 定位信息结束 event cancels it.
     */
    private ObjectAnimator animator;

    /**
     * Built on the first 筛选条件 event and reused after that. The popup view fields below are
     * assigned only when it is built, in PopupWindowOnClick.
     */
    private PopupWindow popupWindow;
    private LinearLayout llSelectCity;
    private TextView tvCityTitle, tvCity, tvCityItem, tvCityRefresh;
    private ImageView ivCityRefresh;
    private LinearLayout llHotCity;
    private TextView tvCountryTitle;
    private FlexboxLayout flLayoutHotCity;
    private LinearLayout llQuickScreen;
    private FlexboxLayout flLayoutQuickScreen;

    private LinearLayout llPriceSection;
    private RangeSeekBar rsbPrice;
    private TextView mTvMinRule, mTvMaxRule;
    /**
     * commonAdapter renders skiList. commonAdapterTop renders strings as the chip row in
     * recyc_top, so any edit to strings needs a notify on it before it shows.
     */
    CommonAdapter commonAdapter, commonAdapterTop;
    /**
     * Rows for the list. Refresh and getSearchData empty it, and each successful getData appends a
     * page to it.
     */
    private List<SkiListBean> skiList = new ArrayList<>();
    private List<SkiWhereTag> WhereTag = new ArrayList<>();
    private List<SkiWhereHotCity> WhereHotCity = new ArrayList<>();
    /**
     * Holds the chosen city names, tag labels and price text. It backs commonAdapterTop, and
     * getData reads it for conditions and for the price gate.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * City currently chosen, sent as area by getData when non-empty. Its entry in strings is
     * removed whenever another city is picked; empty means no city.
     */
    private String SelectCity = "";
    /**
     * Names which city view is highlighted: 选择城市 for tvCity, 选择城市Item for tvCityItem, and empty
     * for none or a hot-city chip.
     */
    private String SelectCityIs = "";
    /**
     * page is the 1-based page requested next, and total_page comes from the last non-empty
     * response. MinRule stays 0 in this class; MaxRule is the price ceiling from getSkiWhere and
     * bounds the slider.
     */
    private int total_page = 0, page = 1, MinRule = 0, MaxRule = 0;
    /**
     * Up_MinRule and Up_MaxRule are the slider bounds saved by 完成 and sent as miniprice and
     * maxprice. MaxMinRule is the price chip text, such as 0 - 500 元.
     */
    String Up_MinRule, Up_MaxRule, MaxMinRule;

    /**
     * Factory that attaches an empty arguments bundle; no argument is read anywhere in this class.
     */
    public static Fragment4_tab2 getInstance() {
        Fragment4_tab2 fragment = new Fragment4_tab2();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain every view bound by the BindView fields above.
        return R.layout.activity_act_rv_refresh;
    }

    /**
     * Registers with EventBus so 筛选条件 and city/location messages reach MyMessageThread; the
     * matching unregister is in onDestroy. Both fetches start here, before initData builds the
     * list views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getData();
        getSkiWhere();
    }

    @Override
    public void initData() {
        rvList.addItemDecoration(new SpaceItemDecoration(10, false, false));
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // Binds one ski field per row. Optional text fields are set only when present, and which
        // ticket rows appear depends on how many tickets the field has.
        commonAdapter = new CommonAdapter<SkiListBean>(rvList.getContext(), R.layout.fragment_home_tab_4_item_tab1_item, skiList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SkiListBean mData, final int position) {
                ImageView ivPic = holder.getView(R.id.ivPic);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvAddress = holder.getView(R.id.tvAddress);
                TextView tvWeather = holder.getView(R.id.tvWeather);
                ImageView ivWeather = holder.getView(R.id.ivWeather);
                TextView tvLocation = holder.getView(R.id.tvLocation);

                RelativeLayout rlOne = holder.getView(R.id.rlOne);
                RelativeLayout rlTwo = holder.getView(R.id.rlTwo);
                TextView tvTimeTitle1 = holder.getView(R.id.tvTimeTitle1);
                TextView tvTimeTitleTag1 = holder.getView(R.id.tvTimeTitleTag1);
                TextView tvBuySum1 = holder.getView(R.id.tvBuySum1);
                TextView tvPromptlyBuy1 = holder.getView(R.id.tvPromptlyBuy1);
                TextView tvTimeTitle2 = holder.getView(R.id.tvTimeTitle2);
                TextView tvTimeTitleTag2 = holder.getView(R.id.tvTimeTitleTag2);
                TextView tvBuySum2 = holder.getView(R.id.tvBuySum2);
                TextView tvPromptlyBuy2 = holder.getView(R.id.tvPromptlyBuy2);
                TextView tvInfo = holder.getView(R.id.tvInfo);

                //列表加载
                if (!TextUtils.isEmpty(skiList.get(position).img)) {
                    imageLoader.displayImage(mActivity, skiList.get(position).img, ivPic);
                }
                if (!TextUtils.isEmpty(skiList.get(position).name)) {
                    tvTitle.setText(skiList.get(position).name);
                }
                //天气加载
                if (skiList.get(position).weather != null) {
                    imageLoader.displayImage(mActivity, skiList.get(position).weather.weatherimg, ivWeather);
                    tvWeather.setText(" /" + skiList.get(position).weather.temperature + "℃");//℃
                }
                //地址加载
                if (!TextUtils.isEmpty(skiList.get(position).address)) {
                    tvAddress.setText(skiList.get(position).address);
                }
                // Distance is printed as received, followed by km.
                tvLocation.setText(skiList.get(position).distance + " km");
                //门票加载
                if (skiList.get(position).ticket != null && skiList.get(position).ticket.size() > 0) {
                    //一个门票 || 两个门票
                    if (skiList.get(position).ticket.size() == 1) {
                        // Exactly one ticket: only the first ticket row is shown, together with
                        // tvInfo.
                        rlOne.setVisibility(View.VISIBLE);
                        rlTwo.setVisibility(View.GONE);
                        tvInfo.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(skiList.get(position).ticket.get(0).product_name)) {
                            tvTimeTitle1.setText(skiList.get(position).ticket.get(0).product_name);
                        }
                        // need_reserve equal to F shows 需预约; any other value, including null,
                        // shows 不需预约.
                        if ("F".equals(skiList.get(position).ticket.get(0).need_reserve)) {
                            tvTimeTitleTag1.setText("需预约");
                        } else {
                            tvTimeTitleTag1.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiList.get(position).ticket.get(0).web_value)) {
                            tvBuySum1.setText("¥  " + skiList.get(position).ticket.get(0).web_value);
                        }
                    } else {
                        // Two or more tickets: both rows are shown and filled from the first two
                        // tickets, and any further tickets are not displayed.
                        rlOne.setVisibility(View.VISIBLE);
                        rlTwo.setVisibility(View.VISIBLE);
                        tvInfo.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(skiList.get(position).ticket.get(0).product_name)) {
                            tvTimeTitle1.setText(skiList.get(position).ticket.get(0).product_name);
                        }
                        if ("F".equals(skiList.get(position).ticket.get(0).need_reserve)) {
                            tvTimeTitleTag1.setText("需预约");
                        } else {
                            tvTimeTitleTag1.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiList.get(position).ticket.get(0).web_value)) {
                            tvBuySum1.setText("¥  " + skiList.get(position).ticket.get(0).web_value);
                        }

                        if (!TextUtils.isEmpty(skiList.get(position).ticket.get(1).product_name)) {
                            tvTimeTitle2.setText(skiList.get(position).ticket.get(1).product_name);
                        }
                        if ("F".equals(skiList.get(position).ticket.get(1).need_reserve)) {
                            tvTimeTitleTag2.setText("需预约");
                        } else {
                            tvTimeTitleTag2.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiList.get(position).ticket.get(1).web_value)) {
                            tvBuySum2.setText("￥  " + skiList.get(position).ticket.get(1).web_value);
                        }
                    }
                } else {
                    // A null or empty ticket list hides both ticket rows and tvInfo.
                    rlOne.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    tvInfo.setVisibility(View.GONE);
                }

                //查看详情 || 立即购买
                tvPromptlyBuy1.setOnClickListener(v -> {
                    // Buying needs a logged-in user; otherwise gotoLogin runs. The ticket id goes
                    // into the shared bundle under SnowTicket_id, and SnowTicketInfoActivity opens
                    // with it. position is the one captured when this row was bound.
                    if (!BaseApplication.isUserLogin()) {
                        gotoLogin();
                    } else {
                        //雪票滑立即购买
                        bundle.putString("SnowTicket_id", skiList.get(position).ticket.get(0).id);
                        ActivityUtils.startActivityForBundleData(mActivity, SnowTicketInfoActivity.class, bundle);
                    }
                });
                tvPromptlyBuy2.setOnClickListener(v -> {
                    if (!BaseApplication.isUserLogin()) {
                        gotoLogin();
                    } else {
                        //雪票滑立即购买
                        bundle.putString("SnowTicket_id", skiList.get(position).ticket.get(1).id);
                        ActivityUtils.startActivityForBundleData(mActivity, SnowTicketInfoActivity.class, bundle);
                    }
                });
            }
        };
        // A row tap puts the field id into the same shared bundle under ski_id and opens
        // SnowFieldInfoActivity. The size check skips taps while the list is empty.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (skiList.size() > 0) {
                    //滑雪场
                    bundle.putString("ski_id", skiList.get(position).id);
                    ActivityUtils.startActivityForBundleData(mActivity, SnowFieldInfoActivity.class, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvList.setAdapter(commonAdapter);

        //刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Pull-to-refresh goes back to page 1 with an emptied list, so the response fills the
            // list instead of appending to old rows.
            page = 1;
            skiList.clear();
            if (commonAdapter != null) {
                commonAdapter.notifyDataSetChanged();
            }
            getData();
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // page is advanced before the check. With total_page 3 and page 3, page becomes 4,
            // which is over 3, so only the toast shows and no request is sent. total_page starts
            // at 0, so every load-more before the first non-empty response shows the toast.
            page++;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshlayout.finishLoadMore();
            } else {
                getData();
            }
        });
        //popup筛选视图
        PopupWindowAdapter();
    }

    /**
     * tv_close drops every condition and reloads page 1 through clearScreenData.
     */
    @OnClick({R.id.tv_close})
    public void OnClick(final View v) {
        if (v.getId() == R.id.tv_close) {
            clearScreenData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*******************************************************************************************************************************
     * @function 获取搜索数据
     */
    private void getSearchData() {
        // Starts a fresh search with the current conditions: it empties the list, shows that, and
        // requests page 1.
        skiList.clear();
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
        page = 1;
        getData();
    }

    /*******************************************************************************************************************************
     * @function 获取滑雪场
     */
    protected void getData() {
        // Builds the request from shared state: conditions from strings, area from SelectCity, the
        // page, a fixed type 2 and an empty keyword, the stored coordinates, and price bounds when
        // they apply.
        Map<String, Object> map = new HashMap<>();
        if (strings != null && strings.size() > 0) {
            // Zh_To_En returns bracketed text such as [ticket,scoring]; the substring drops the
            // first and last characters, giving ticket,scoring. With no conditions an empty string
            // is sent.
            String QkstringsEn = Zh_To_En(strings);
            LogUtil.error("strings 选择完的字符串 == " + QkstringsEn.substring(1, QkstringsEn.length() - 1));
            map.put("conditions", QkstringsEn.substring(1, QkstringsEn.length() - 1));
        } else {
            map.put("conditions", "");
        }
        if (!TextUtils.isEmpty(SelectCity)) {
            map.put("area", SelectCity);
        }
        map.put("page", page);
        map.put("type", "2");
        map.put("keyword", "");
        // x_coord takes the stored Latitude and y_coord takes the stored Longitude; each falls
        // back to an empty string.
        map.put("x_coord", sharedPreferencesHelper.getString("Latitude", ""));
        map.put("y_coord", sharedPreferencesHelper.getString("Longitude", ""));
        // Price bounds are sent only while 有票雪场 is in strings and after 完成 has saved both bounds,
        // for example miniprice 100 and maxprice 500.
        if (strings.contains("有票雪场") && !TextUtils.isEmpty(Up_MinRule) && !TextUtils.isEmpty(Up_MaxRule)) {
            map.put("miniprice", Up_MinRule);
            map.put("maxprice", Up_MaxRule);
        }

        RetrofitManager.getInstance().createReq(BlogService.class)
                .getSkiList(map)
                .enqueue(new RetrofitCallback<SkiBean>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<SkiBean>> call, Response<WrapperRspEntity<SkiBean>> response) {
                        // On a success status, null data shows a toast and ends both loading
                        // states early. A non-empty ski list updates total_page and is appended to
                        // skiList. An empty or null list leaves both unchanged, but the adapter is
                        // still notified.
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            if (response.body().getData() == null) {
                                LogToast.showToastShort(mActivity, "获取数据失败");
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                                return;
                            }
                            if (response.body().getData().ski != null) {
                                if (response.body().getData().ski.size() > 0) {
                                    total_page = response.body().getData().total_page;
                                    skiList.addAll(response.body().getData().ski);
                                }
                            }
                            commonAdapter.notifyDataSetChanged();
                        }
                        // Both loading states are finished whichever gesture started the request,
                        // including when the status is not a success.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<SkiBean>> call, Throwable e) {
                        // A request failure ends both states as failed and leaves the list as it
                        // was.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /*******************************************************************************************************************************
     * @param event
     * @function EventBus 刷新信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent event) {
        // 筛选条件 opens the popup only when the event's position is 1. 定位信息结束 writes the located city
        // into tvCityItem and stops the refresh spin.
        if ("筛选条件".equals(event.getMessage()) && event.getPosition() == 1) {
            showShadow();
        }
        if ("定位信息结束".equals(event.getMessage())) {
            LogUtil.error("定位信息 == " + event.getContent());
            tvCityItem.setText(event.getContent());

            this.animator.clone();
            this.animator.cancel();
        }
        if ("选择城市返回结果(国内)".equals(event.getMessage())) {
            tvCity.setText(event.getContent());
            // This is the same replace-the-previous-city step as a direct tap on tvCity, applied to
            // the city returned from CityActivity.
            strings.remove(SelectCity);
            SelectCity = event.getContent();
            strings.add(0, SelectCity);
            tvCity.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tvCity.setBackgroundResource(R.color.colorPrimary_50);
            tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCityItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_region_current_nor)
                    , null, null, null);
            tvCityItem.setBackgroundResource(R.color.bg_all);
            if (WhereHotCity.size() > 0) {
                flLayoutHotCity.removeAllViews();
                for (int i = 0; i < WhereHotCity.size(); i++) {
                    WhereHotCity.get(i).checked = false;
                    addChildToFlexboxLayout(WhereHotCity.get(i));
                }
            }
            sharedPreferencesHelper.putString("userCity", SelectCity);
            SelectCityIs = "选择城市";
        }
    }


    /*******************************************************************************************************************************
     * @function 获取雪场滑雪筛选热门城市数据
     */
    private void getSkiWhere() {
        // Loads the popup's source data for type 2: quick-screen tags, hot cities and the top
        // ticket price. On success it clears strings first, so any conditions chosen before the
        // response arrives are dropped.
        map.put("type", 2);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getSkiWhere(map)
                .enqueue(new RetrofitCallback<SkiWhereBean>(mActivity) {

                    @Override
                    public void onRes(Call<WrapperRspEntity<SkiWhereBean>> call, Response<WrapperRspEntity<SkiWhereBean>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            if (response.body().getData() == null) {
                                LogToast.showToastShort(mActivity, "获取数据失败");
                                return;
                            }
                            strings.clear();
                            /*******************************************************************************************************************************
                             * @param SkiWhereTag > 快速筛选
                             */
                            if (response.body().getData().getWhere() != null && response.body().getData().getWhere().size() > 0) {
                                // A list is replaced only when the response carries a non-empty
                                // one; an empty or missing list keeps what was loaded before.
                                if (WhereTag.size() > 0) {
                                    WhereTag.clear();
                                }
                                WhereTag.addAll(response.body().getData().getWhere());
                            }
                            /*******************************************************************************************************************************
                             * @param SkiWhereHotCity > 热门城市
                             */
                            if (response.body().getData().getHot_city() != null && response.body().getData().getHot_city().size() > 0) {
                                if (WhereHotCity.size() > 0) {
                                    WhereHotCity.clear();
                                }
                                WhereHotCity.addAll(response.body().getData().getHot_city());
                            }
                            /*******************************************************************************************************************************
                             * @param Integer > 票价最高价
                             */
                            if (response.body().getData().getPrice() != null) {
                                // The price text is parsed as a float and truncated, so 499.9
                                // becomes 499. MaxRule sets the slider's upper end the next time
                                // RangeSeekBarInit runs.
                                float value = Float.valueOf(response.body().getData().getPrice());
                                MaxRule = (int) value;
                            }
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<SkiWhereBean>> call, Throwable e) {
                    }
                });
    }

    /*******************************************************************************************************************************
     * @function SkiField PopupWindow 选择筛选数据 || 列表适配器
     */
    private void PopupWindowAdapter() {
        // Sets up the horizontal chip row that mirrors strings. Tapping a chip removes that
        // condition and reruns the search, or clears everything when none is left.
        recyc_top.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        commonAdapterTop = new CommonAdapter<String>(mActivity, R.layout.fragment_home_tab_4_item_top, strings) {
            @Override
            protected void convert(ViewHolder holder, String o, final int position) {
                TextView tvText = holder.getView(R.id.tvText);
                tvText.setText(strings.get(position));
                tvText.setOnClickListener(v -> {
                    // Tapping the current city's chip also resets the city selection and hot-city
                    // chips. The entry itself is removed by position below.
                    if (SelectCity.equals(strings.get(position))) {
                        SelectDataInit();
                    }
                    if ("有票雪场".equals(strings.get(position)) || strings.get(position).contains("元")) {
                        // The 有票雪场 chip and its price-range chip were inserted as a pair and
                        // stay side by side, so tapping either one removes both and hides the price
                        // section. The price chip is recognised by containing "元", the suffix
                        // MaxMinRule always carries.
                        int ticket = strings.indexOf("有票雪场");
                        // Trace with [北京市, 有票雪场, 0 - 500 元]: ticket is 1, the first remove leaves
                        // [北京市, 0 - 500 元], and the second takes the price text now at index 1,
                        // leaving [北京市].
                        strings.remove(ticket);
                        strings.remove(ticket);
                        llPriceSection.setVisibility(View.GONE);
                    } else {
                        strings.remove(position);
                    }
                    commonAdapterTop.notifyDataSetChanged();

                    // When nothing is left, all filters are cleared and the list is searched
                    // again. Otherwise the tag chips are rechecked against strings, so a removed
                    // tag shows unchecked, and page 1 is fetched.
                    if (strings == null || strings.size() <= 0) {
                        clearScreenData(true);
                    } else {
                        CheckboxDataInit();
                        getSearchData();
                    }
                });
            }
        };
        recyc_top.setAdapter(commonAdapterTop);
    }

    /*******************************************************************************************************************************
     * @function SkiField PopupWindow
     */
    private void showShadow() {
        // Builds the popup on first use. PopupWindowOnClick must run after popupWindow is
        // assigned, because it sets the dismiss listener on it. A tap on viewBga dismisses the
        // popup.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.popupwindow, null, false);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            PopupWindowOnClick(contentView);
            contentView.findViewById(R.id.viewBga).setOnClickListener(v -> popupWindow.dismiss());
            popupWindow.showAsDropDown(viewLine);
        } else {
            popupWindow.showAsDropDown(viewLine);
        }
    }

    /*******************************************************************************************************************************
     * @param view
     * @function 展开popupWindow
     */
    private void PopupWindowOnClick(View view) {
        // Every dismissal posts 筛选条件返回状态 on EventBus.
        popupWindow.setOnDismissListener(() -> EventBus.getDefault().post(new MessageEvent("筛选条件返回状态")));

        llSelectCity = view.findViewById(R.id.llSelectCity);
        tvCityTitle = view.findViewById(R.id.tvCityTitle);
        tvCity = view.findViewById(R.id.tvCity);

        tvCityItem = view.findViewById(R.id.tvCityItem);
        tvCityRefresh = view.findViewById(R.id.tvCityRefresh);
        ivCityRefresh = view.findViewById(R.id.ivCityRefresh);

        llHotCity = view.findViewById(R.id.llHotCity);
        tvCountryTitle = view.findViewById(R.id.tvCountryTitle);
        flLayoutHotCity = view.findViewById(R.id.flLayoutHotCity);

        llQuickScreen = view.findViewById(R.id.llQuickScreen);
        flLayoutQuickScreen = view.findViewById(R.id.flLayoutQuickScreen);

        llPriceSection = view.findViewById(R.id.llPriceSection);
        // The price section starts hidden and appears only while 有票雪场 is in strings.
        llPriceSection.setVisibility(View.GONE);
        rsbPrice = view.findViewById(R.id.rsbPrice);
        mTvMinRule = view.findViewById(R.id.mTvMinRule);
        mTvMaxRule = view.findViewById(R.id.mTvMaxRule);

        // Highlights whichever city view SelectCityIs names. The SelectDataInit call at the end of
        // this method then clears the city state and greys both views.
        if (!TextUtils.isEmpty(SelectCityIs)) {
            switch (SelectCityIs) {
                case "选择城市":
                    tvCity.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    tvCity.setBackgroundResource(R.color.colorPrimary_50);
                    break;
                case "选择城市Item":
                    tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    tvCityItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_region_current_pre)
                            , null, null, null);
                    tvCityItem.setBackgroundResource(R.color.colorPrimary_50);
                    break;
            }
        } else {
            tvCity.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCity.setBackgroundResource(R.color.bg_all);
            tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCityItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_region_current_nor)
                    , null, null, null);
            tvCityItem.setBackgroundResource(R.color.bg_all);
        }
        // tvCity shows the saved userCity and defaults to 北京市. tvCityItem shows 北京市 until a 定位信息结束
        // event replaces it.
        tvCity.setText(sharedPreferencesHelper.getString("userCity", "北京市"));
        tvCityItem.setText("北京市");
        /*******************************************************************************************************************************
         * @function 选择城市
         */
        tvCityTitle.setOnClickListener(v -> {
            // Opens CityActivity with CityList set to 国内. A city delivered back by the
            // 选择城市返回结果(国内) event is applied in MyMessageThread.
            bundle.putString("CityList", "国内");
            ActivityUtils.startActivityForBundleData(mActivity, CityActivity.class, bundle);
        });
        tvCity.setOnClickListener(v -> {
            // The previous city's entry is replaced. The chosen city always ends up at index 0.
            strings.remove(SelectCity);
            SelectCity = tvCity.getText().toString();
            strings.add(0, SelectCity);
            tvCity.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tvCity.setBackgroundResource(R.color.colorPrimary_50);
            tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCityItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_region_current_nor)
                    , null, null, null);
            tvCityItem.setBackgroundResource(R.color.bg_all);
            if (WhereHotCity.size() > 0) {
                flLayoutHotCity.removeAllViews();
                for (int i = 0; i < WhereHotCity.size(); i++) {
                    WhereHotCity.get(i).checked = false;
                    addChildToFlexboxLayout(WhereHotCity.get(i));
                }
            }
            sharedPreferencesHelper.putString("userCity", SelectCity);
            SelectCityIs = "选择城市";
        });
        // Chooses the located city. It replaces the previous city at index 0 of strings, takes the
        // highlight from tvCity, unchecks every hot-city chip and is saved as userCity.
        tvCityItem.setOnClickListener(v -> {
            strings.remove(SelectCity);
            SelectCity = tvCityItem.getText().toString();
            strings.add(0, SelectCity);
            tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tvCityItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_region_current_pre)
                    , null, null, null);
            tvCityItem.setBackgroundResource(R.color.colorPrimary_50);

            tvCity.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCity.setBackgroundResource(R.color.bg_all);
            if (WhereHotCity.size() > 0) {
                flLayoutHotCity.removeAllViews();
                for (int i = 0; i < WhereHotCity.size(); i++) {
                    WhereHotCity.get(i).checked = false;
                    addChildToFlexboxLayout(WhereHotCity.get(i));
                }
            }
            sharedPreferencesHelper.putString("userCity", SelectCity);
            SelectCityIs = "选择城市Item";
        });
        /*******************************************************************************************************************************
         * @function 重新定位
         */
        tvCityRefresh.setOnClickListener(v -> {
            // Starts a location request and spins the refresh icon one turn every 3 seconds. The
            // spin repeats until the 定位信息结束 event cancels animator.
            LocationClient locationService = new LocationClient(mActivity);
            locationService.startLocation();

            animator = ObjectAnimator.ofFloat(ivCityRefresh, "rotation", 0.0F, 360.0F);
            animator.setDuration(3000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        });

        /*******************************************************************************************************************************
         * @param 筛选「取消」
         */
        view.findViewById(R.id.tvPopCancel).setOnClickListener(v -> {
            // 取消 clears every condition and reloads, without dismissing the popup.
            clearScreenData(true);
        });

        /*******************************************************************************************************************************
         * @param 筛选「完成」
         */
        view.findViewById(R.id.tvPopSure).setOnClickListener(v -> {
            // Price bounds are kept only when some condition is chosen, and getData sends them
            // only while 有票雪场 is selected and both are non-empty.
            if (strings != null && strings.size() > 0) {
                // The slider labels are ¥, a space, then the number, so dropping two characters
                // leaves the number: ¥ 120 gives 120. MaxMinRule is rebuilt from these, for
                // example 120 - 500 元.
                Up_MinRule = mTvMinRule.getText().toString().substring(2);
                Up_MaxRule = mTvMaxRule.getText().toString().substring(2);
                MaxMinRule = Up_MinRule + " - " + Up_MaxRule + " 元";
                llShaiXuanTop.setVisibility(View.VISIBLE);
            } else {
                llShaiXuanTop.setVisibility(View.GONE);
            }
            // Refreshes the top chips, reloads page 1 and closes the popup, which posts the
            // dismiss event.
            commonAdapterTop.notifyDataSetChanged();
            getSearchData();
            popupWindow.dismiss();
        });

        // Fills the city chips, tag chips and slider from whatever data has been loaded so far.
        SelectDataInit();
        CheckboxDataInit();
        RangeSeekBarInit();
    }

    /*******************************************************************************************************************************
     * @function 数据初始化 || 城市选择归0
     */
    private void SelectDataInit() {
        // Clears the chosen city, greys both city views, then rebuilds every hot-city chip
        // unchecked. strings is left untouched here.
        SelectCity = "";
        SelectCityIs = "";
        tvCity.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
        tvCity.setBackgroundResource(R.color.bg_all);
        tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
        tvCityItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_region_current_nor)
                , null, null, null);
        tvCityItem.setBackgroundResource(R.color.bg_all);

        if (WhereHotCity.size() > 0) {
            flLayoutHotCity.removeAllViews();
            for (SkiWhereHotCity hotCity : WhereHotCity) {
                hotCity.checked = false;
                addChildToFlexboxLayout(hotCity);
            }
        }
    }

    /*******************************************************************************************************************************
     * @param hotCity
     * @function Layout 添加子元素SkiWhereHotCity
     */
    private void addChildToFlexboxLayout(SkiWhereHotCity hotCity) {
        // Adds one hot-city chip labelled with the city and its count, such as 上海 (12). The chip
        // is highlighted only when the city is both checked and present in strings.
        final TextView tvKeyWord = new TextView(mActivity);
        tvKeyWord.setGravity(Gravity.CENTER);
        tvKeyWord.setTextSize(12.0f);
        tvKeyWord.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
        tvKeyWord.setBackgroundResource(R.color.bg_all);
        tvKeyWord.setText(hotCity.getCity() + " (" + hotCity.getNum() + ")");
        tvKeyWord.setTag(hotCity);

        int paddingDp = DensityUtil.dpToPixel(mActivity, 4);
        int paddingDp8 = DensityUtil.dpToPixel(mActivity, 8);
        ViewCompat.setPaddingRelative(tvKeyWord, paddingDp8, paddingDp, paddingDp8, paddingDp);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);

        int margin6 = DensityUtil.dpToPixel(mActivity, 6);
        int margin8 = DensityUtil.dpToPixel(mActivity, 8);
        layoutParams.setMargins(margin6, margin6, margin6, margin8);
        tvKeyWord.setLayoutParams(layoutParams);

        if (hotCity.checked && strings.contains(hotCity.getCity())) {
            tvKeyWord.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tvKeyWord.setBackgroundResource(R.color.colorPrimary_50);
        } else {
            tvKeyWord.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvKeyWord.setBackgroundResource(R.color.bg_all);
        }
        tvKeyWord.setOnClickListener(v -> {
            // A hot-city tap takes the choice away from tvCity and tvCityItem.
            SelectCityIs = "";

            tvCity.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCity.setBackgroundResource(R.color.bg_all);
            tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCityItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_region_current_nor)
                    , null, null, null);
            tvCityItem.setBackgroundResource(R.color.bg_all);

            // Only the tapped city stays checked. The previous city and every other hot city are
            // taken out of strings, and the tapped one is appended and saved as the user's city.
            strings.remove(SelectCity);
            // After the loop, the tapped city is the only one checked and is appended at the end
            // of strings. Tapping the same city again removes it and appends it again.
            hotCity.checked = true;
            for (SkiWhereHotCity hotCity1 : WhereHotCity) {
                if (!hotCity1.equals(hotCity)) {
                    hotCity1.checked = false;
                    strings.remove(hotCity1.getCity());
                }
                if (hotCity1.checked) {
                    strings.add(hotCity1.getCity());
                    SelectCity = hotCity1.getCity();
                    sharedPreferencesHelper.putString("userCity", SelectCity);
                }
            }
            // All chips are rebuilt so their colours follow the new checked flags; each call adds
            // its own chip back to flLayoutHotCity.
            flLayoutHotCity.removeAllViews();
            for (SkiWhereHotCity hotCity2 : WhereHotCity) {
                addChildToFlexboxLayout(hotCity2);
            }
        });
        flLayoutHotCity.addView(tvKeyWord);
    }

    /*******************************************************************************************************************************
     * @function Checkbox 刷新TAG
     */
    private void CheckboxDataInit() {
        // Rebuilds the quick-screen chips, each tag checked exactly when its Chinese label is in
        // strings, so edits made through the top bar show up here. With no tags the section is
        // hidden.
        flLayoutQuickScreen.removeAllViews();
        if (WhereTag != null && WhereTag.size() > 0) {
            llQuickScreen.setVisibility(View.VISIBLE);
            for (SkiWhereTag skiWhereTag : WhereTag) {
                if (strings != null && strings.size() > 0) {
                    skiWhereTag.checked = strings.contains(skiWhereTag.getZh());
                } else {
                    skiWhereTag.checked = false;
                }
                addChildToFlexboxLayout1(skiWhereTag);
            }
        } else {
            llQuickScreen.setVisibility(View.GONE);
        }
    }

    /*******************************************************************************************************************************
     * @param skiWhereTag
     * @function Layout 添加子元素SkiWhereTag
     */
    private void addChildToFlexboxLayout1(SkiWhereTag skiWhereTag) {
        // Adds one tag chip showing the Chinese label; the English value is stored as the view
        // tag.
        final TextView tvKeyWord = new TextView(mActivity);
        tvKeyWord.setGravity(Gravity.CENTER);
        tvKeyWord.setTextSize(12.0f);
        tvKeyWord.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
        tvKeyWord.setBackgroundResource(R.color.bg_all);
        tvKeyWord.setText(skiWhereTag.getZh());
        tvKeyWord.setTag(skiWhereTag.getEn());

        int paddingDp = DensityUtil.dpToPixel(mActivity, 4);
        int paddingDp8 = DensityUtil.dpToPixel(mActivity, 8);
        ViewCompat.setPaddingRelative(tvKeyWord, paddingDp8, paddingDp, paddingDp8, paddingDp);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);

        int margin6 = DensityUtil.dpToPixel(mActivity, 6);
        int margin8 = DensityUtil.dpToPixel(mActivity, 8);
        layoutParams.setMargins(margin6, margin6, margin6, margin8);
        tvKeyWord.setLayoutParams(layoutParams);

        if (skiWhereTag.checked) {
            tvKeyWord.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tvKeyWord.setBackgroundResource(R.color.colorPrimary_50);
        } else {
            tvKeyWord.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvKeyWord.setBackgroundResource(R.color.bg_all);
        }
        tvKeyWord.setOnClickListener(v -> {
            // A tap flips the tag's checked flag and toggles its label in strings. Removing 有票雪场
            // also removes the current price text, matched by value.
            skiWhereTag.checked = !skiWhereTag.checked;
            if (strings.contains(skiWhereTag.getZh())) {
                strings.remove(skiWhereTag.getZh());
                if ("有票雪场".equals(skiWhereTag.getZh())) {
                    strings.remove(MaxMinRule);
                }
            } else {
                // 有票雪场 goes in at index 0 and the current price range at index 1. The top-bar
                // handler and onRangeChanged both rely on that pair staying side by side.
                if ("有票雪场".equals(skiWhereTag.getZh())) {
                    strings.add(0, skiWhereTag.getZh());
                    strings.add(1, MaxMinRule);
                } else {
                    strings.add(skiWhereTag.getZh());
                }
            }
            // Chips are rebuilt from each tag's own checked flag, and the price section then
            // follows whether 有票雪场 is selected.
            flLayoutQuickScreen.removeAllViews();
            for (SkiWhereTag skiWhereTag1 : WhereTag) {
                addChildToFlexboxLayout1(skiWhereTag1);
            }
            if (strings.contains("有票雪场")) {
                llPriceSection.setVisibility(View.VISIBLE);
            } else {
                llPriceSection.setVisibility(View.GONE);
            }
        });
        flLayoutQuickScreen.addView(tvKeyWord);
    }

    /*******************************************************************************************************************************
     * @function RangeSeekBarInit
     */
    private void RangeSeekBarInit() {
        // Resets the slider to the full span from MinRule to MaxRule and writes the matching
        // labels and price text, such as 0 - 500 元 when MaxRule is 500. Any exception from
        // setRange is ignored, and setProgress still runs.
        int min = MinRule;
        int max = MaxRule;
        MaxMinRule = min + " - " + max + " 元";
        rsbPrice.setProgressColor(getResources().getColor(R.color.colorPrimary));
        rsbPrice.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);//范围拖动
        try {
            rsbPrice.setRange(min, max);
        } catch (Exception e) {
        }
        rsbPrice.setProgress(min, max);
        mTvMinRule.setText("¥ " + min);
        mTvMaxRule.setText("¥ " + max);
        rsbPrice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Slider floats are truncated for the labels and the price text, so 123.7 becomes
                // 123.
                mTvMinRule.setText("¥ " + (int) min);
                mTvMaxRule.setText("¥ " + (int) max);
                MaxMinRule = ((int) min) + " - " + ((int) max) + " 元";
                if (strings != null && strings.contains("有票雪场")) {
                    // A tap on 有票雪场 puts the price-range entry right after it, and a city chosen
                    // later goes in front of both. This keeps that entry in step with the slider
                    // while the user drags.
                    strings.set(strings.indexOf("有票雪场") + 1, MaxMinRule);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /*******************************************************************************************************************************
     * @param flag 是否重新搜索
     * @function 清空数据
     */
    private void clearScreenData(boolean flag) {
        // Drops every condition, hides the top bar and price section, and resets the city chips,
        // tag chips and slider in that order. With flag true it also reloads page 1; both callers
        // pass true.
        strings.clear();
        llShaiXuanTop.setVisibility(View.GONE);
        llPriceSection.setVisibility(View.GONE);

        SelectDataInit();
        CheckboxDataInit();
        RangeSeekBarInit();
        if (flag) {
            getSearchData();
        }
    }

    /*******************************************************************************************************************************
     * @param ZhQk
     * @function 传进来汉字转英文
     */
    private String Zh_To_En(List<String> ZhQk) {
        // Maps each entry to an English code, drops repeats and returns the list as bracketed text
        // with no spaces. An entry that matches no case, such as a city or the price text, reuses
        // the code of the entry before it, or an empty string when nothing has matched yet.
        String En = "";
        List<String> EnQk = new ArrayList<>();
        for (String Zh : ZhQk) {
            switch (Zh) {
                case "记录最多":
                    En = "record";
                    break;
                case "评分最高":
                    En = "scoring";
                    break;
                case "评论最多":
                    En = "comment";
                    break;
                case "天气最佳":
                    En = "weather";
                    break;
                case "有票雪场":
                    En = "ticket";
                    break;
            }
            EnQk.add(En);
        }
        // Trace: [有票雪场, 0 - 500 元, 评分最高] maps to ticket, ticket, scoring. distinct keeps ticket
        // and scoring, toString gives [ticket, scoring], and removing spaces gives
        // [ticket,scoring].
        List<String> EnQk1 = EnQk.stream().distinct().collect(Collectors.toList());
        String EnQks = EnQk1.toString().replace(" ", "");
        return EnQks;
    }
}
