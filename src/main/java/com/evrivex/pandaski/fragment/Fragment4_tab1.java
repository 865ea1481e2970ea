/*
 * Shows a paged list of ski resorts with their tickets and lets the user narrow it through a
 * filter popup. onCreate loads the filter options (getSkiWhere) and the first page
 * (getSearchData). initData wires the list, pull-to-refresh, load-more and the strip of
 * selected-filter chips. The popup is opened by an EventBus message, and every selection is kept
 * as a Chinese label in the shared strings list. getData turns those labels into English codes
 * through Zh_To_En and sends them with the page number and location through the inherited request
 * map.
 */
package com.evrivex.pandaski.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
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
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 雪场列表
 * 更多-雪票
 */

public class Fragment4_tab1 extends BaseFragment {
    //价格区间的最小值、最大值
    private int MinRule = 0;
    /**
     * Upper bound for the price seek bar, taken from the price returned by getSkiWhere and cut to
     * an int. MinRule is never reassigned in this class, so the bar starts at 0.
     */
    private int MaxRule = 0;
    View viewLine;
    RelativeLayout llShaiXuanTop;
    RecyclerView recyc_top;
    TextView tv_close;
    CommonAdapter commonAdapter, commonAdapterTop;
    /**
     * Backing list for the resort adapter. getSearchData empties it, and each successful page
     * response appends to it.
     */
    private List<SkiListBean> skiList = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    RecyclerView rvList;
    /**
     * page is the next page to request. total_page comes from the last non-empty response and
     * stops load-more once page passes it.
     */
    private int total_page = 0, page = 1;

    /**
     * Attaches an empty arguments Bundle so the fragment is created the same way as one built with
     * arguments.
     */
    public static Fragment4_tab1 getInstance() {
        Fragment4_tab1 tab1 = new Fragment4_tab1();
        tab1.setArguments(new Bundle());
        return tab1;
    }

    private PopupWindow popupWindow;
    private FlexboxLayout flLayoutQuickScreen;
    private LinearLayout llQuickScreen, llPriceSection;
    private RangeSeekBar rsbPrice;
    private TextView mTvMinRule, mTvMaxRule;
    /**
     * Up_MinRule and Up_MaxRule are the confirmed price bounds sent by getData. MaxMinRule is the
     * current "min - max 元" label that is inserted into strings next to 有票雪场.
     */
    String Up_MinRule, Up_MaxRule, MaxMinRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. Both requests start here,
        // before initData builds the adapter, which is why getSearchData only notifies the adapter
        // when it already exists.
        EventBus.getDefault().register(this);//订阅
        getSkiWhere();
        getSearchData();
    }

    @Override
    public void initData() {
        rvList.addItemDecoration(new SpaceItemDecoration(1, false, false));
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Binds each resort row from skiList by position. The row shows image, name, weather,
        // address and distance, plus up to two ticket rows taken from the first two tickets.
        commonAdapter = new CommonAdapter(rvList.getContext(), R.layout.fragment_home_tab_4_item_tab1_item, skiList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                ImageView ivPic, ivWeather;
                TextView tvTitle, tvAddress, tvWeather, tvLocation;
                TextView tvTimeTitle1, tvTimeTitleTag1, tvBuySum1, tvPromptlyBuy1;
                TextView tvTimeTitle2, tvTimeTitleTag2, tvBuySum2, tvPromptlyBuy2;
                TextView tvInfo;
                RelativeLayout rlOne, rlTwo;
                ivPic = holder.getView(R.id.ivPic);
                tvTitle = holder.getView(R.id.tvTitle);
                tvAddress = holder.getView(R.id.tvAddress);
                tvWeather = holder.getView(R.id.tvWeather);
                ivWeather = holder.getView(R.id.ivWeather);
                tvLocation = holder.getView(R.id.tvLocation);

                rlOne = holder.getView(R.id.rlOne);
                rlTwo = holder.getView(R.id.rlTwo);
                tvTimeTitle1 = holder.getView(R.id.tvTimeTitle1);
                tvTimeTitleTag1 = holder.getView(R.id.tvTimeTitleTag1);
                tvBuySum1 = holder.getView(R.id.tvBuySum1);
                tvPromptlyBuy1 = holder.getView(R.id.tvPromptlyBuy1);

                tvTimeTitle2 = holder.getView(R.id.tvTimeTitle2);
                tvTimeTitleTag2 = holder.getView(R.id.tvTimeTitleTag2);
                tvBuySum2 = holder.getView(R.id.tvBuySum2);
                tvPromptlyBuy2 = holder.getView(R.id.tvPromptlyBuy2);

                tvInfo = holder.getView(R.id.tvInfo);

                //更新数据
                if (!TextUtils.isEmpty(skiList.get(i).img)) {
                    // Image, name, weather and address are only written when present, so a field
                    // with no value leaves whatever the view already shows.
                    imageLoader.displayImage(mActivity, skiList.get(i).img, ivPic);
                }
                if (!TextUtils.isEmpty(skiList.get(i).name)) {
                    tvTitle.setText(skiList.get(i).name);
                }
                if (skiList.get(i).weather != null) {
                    imageLoader.displayImage(mActivity, skiList.get(i).weather.weatherimg, ivWeather);
                    tvWeather.setText(" /" + skiList.get(i).weather.temperature + "℃");
                }
                if (!TextUtils.isEmpty(skiList.get(i).address)) {
                    tvAddress.setText(skiList.get(i).address);
                }
                // Distance is shown as-is with a km suffix, for example 12.5 becomes "12.5 km".
                tvLocation.setText(skiList.get(i).distance + " km");

                // Every branch sets the visibility of both ticket rows and tvInfo explicitly,
                // because recycled views would otherwise keep the layout of a previous resort.
                if (skiList.get(i).ticket != null && skiList.get(i).ticket.size() > 0) {
                    // Exactly one ticket shows only the first row. Two or more show both rows, and
                    // any tickets after the second are not displayed.
                    if (skiList.get(i).ticket.size() == 1) {
                        rlOne.setVisibility(View.VISIBLE);
                        rlTwo.setVisibility(View.GONE);
                        tvInfo.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(skiList.get(i).ticket.get(0).product_name)) {
                            tvTimeTitle1.setText(skiList.get(i).ticket.get(0).product_name);
                        }
                        // A need_reserve value of "F" is labelled 需预约. Any other value, including
                        // null, is labelled 不需预约.
                        if ("F".equals(skiList.get(i).ticket.get(0).need_reserve)) {
                            tvTimeTitleTag1.setText("需预约");
                        } else {
                            tvTimeTitleTag1.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiList.get(i).ticket.get(0).web_value)) {
                            tvBuySum1.setText("¥  " + skiList.get(i).ticket.get(0).web_value);
                        }
                    } else {
                        // Fills row one from ticket 0 and row two from ticket 1, using the same
                        // rules as the single-ticket case.
                        rlOne.setVisibility(View.VISIBLE);
                        rlTwo.setVisibility(View.VISIBLE);
                        tvInfo.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(skiList.get(i).ticket.get(0).product_name)) {
                            tvTimeTitle1.setText(skiList.get(i).ticket.get(0).product_name);
                        }
                        if ("F".equals(skiList.get(i).ticket.get(0).need_reserve)) {
                            tvTimeTitleTag1.setText("需预约");
                        } else {
                            tvTimeTitleTag1.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiList.get(i).ticket.get(0).web_value)) {
                            tvBuySum1.setText("¥  " + skiList.get(i).ticket.get(0).web_value);
                        }

                        if (!TextUtils.isEmpty(skiList.get(i).ticket.get(1).product_name)) {
                            tvTimeTitle2.setText(skiList.get(i).ticket.get(1).product_name);
                        }
                        if ("F".equals(skiList.get(i).ticket.get(1).need_reserve)) {
                            tvTimeTitleTag2.setText("需预约");
                        } else {
                            tvTimeTitleTag2.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiList.get(i).ticket.get(1).web_value)) {
                            tvBuySum2.setText("￥  " + skiList.get(i).ticket.get(1).web_value);
                        }
                    }
                } else {
                    // No tickets or a null ticket list hides both ticket rows and the info text.
                    rlOne.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    tvInfo.setVisibility(View.GONE);
                }

                // Buying requires a logged-in user; otherwise gotoLogin is called and nothing else
                // happens. The ticket id is put into the shared bundle under SnowTicket_id before
                // the ticket detail screen opens.
                tvPromptlyBuy1.setOnClickListener(v -> {
                    if (!BaseApplication.isUserLogin()) {
                        gotoLogin();
                        return;
                    }
                    // i is the position captured when the row was bound, so the id comes from the
                    // resort shown in that row at bind time.
                    bundle.putString("SnowTicket_id", skiList.get(i).ticket.get(0).id);
                    ActivityUtils.startActivityForBundleData(mActivity, SnowTicketInfoActivity.class, bundle);
                });
                tvPromptlyBuy2.setOnClickListener(v -> {
                    if (!BaseApplication.isUserLogin()) {
                        gotoLogin();
                        return;
                    }
                    bundle.putString("SnowTicket_id", skiList.get(i).ticket.get(1).id);
                    ActivityUtils.startActivityForBundleData(mActivity, SnowTicketInfoActivity.class, bundle);
                });
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Opening resort details needs no login. The resort id goes into the same shared
                // bundle under ski_id.
                bundle.putString("ski_id", skiList.get(i).id);
                ActivityUtils.startActivityForBundleData(mActivity, SnowFieldInfoActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
        rvList.setAdapter(commonAdapter);
        // Pull-to-refresh resets to page 1. getSearchData empties the list first, so the reload
        // replaces the list rather than appending to it.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getSearchData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // page is increased before the check. With total_page 3 and page 3, the next pull
            // makes page 4, which is greater than 3, so a toast is shown and no request is sent.
            page++;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshlayout.finishLoadMore();
            } else {
                getData();
            }
        });
        // The chip strip is bound to the same strings list that the popup edits.
        PopupWindowAdapter();
    }

    /**
     * The close control clears every selected filter and reloads page 1.
     */
    public void OnClick(View v) {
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
        EventBus.getDefault().unregister(this);  //解除订阅
    }

    /**
     * 清除之前的数据，重新请求数据
     */
    private void getSearchData() {
        // Empties the list and refreshes the adapter before requesting, so the old rows disappear
        // at once. page is reset so the request asks for the first page.
        skiList.clear();
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
        page = 1;
        getData();
    }

    public void getData() {
        // When filters are selected, Zh_To_En returns a bracketed list such as "[ticket,scoring]".
        // The substring strips the brackets, giving "ticket,scoring" as the conditions value.
        if (strings != null && strings.size() > 0) {
            String strings2 = Zh_To_En(strings);
            LogUtil.error("strings 选择完的字符串 == " + strings2.substring(1, strings2.length() - 1));
            map.put("conditions", strings2.substring(1, strings2.length() - 1));
        } else {
            //全部传空
            map.put("conditions", "");
        }
        // The map is shared and reused across requests, so each key sent here overwrites the value
        // from the previous call.
        map.put("page", page);
        map.put("type", "1");
        map.put("keyword", "");//热门关键字
        // Latitude is sent as x_coord and longitude as y_coord, read from preferences with an
        // empty default.
        map.put("x_coord", sharedPreferencesHelper.getString("Latitude", ""));
        map.put("y_coord", sharedPreferencesHelper.getString("Longitude", ""));
        // The price bounds are sent only while 有票雪场 is selected and both are non-empty. They are
        // set only by the confirm button while some condition is selected.
        if (strings.contains("有票雪场") && !TextUtils.isEmpty(Up_MinRule) && !TextUtils.isEmpty(Up_MaxRule)) {
            //价格区间有值
            map.put("miniprice", Up_MinRule);
            map.put("maxprice", Up_MaxRule);
        } else {
            // The bounds are removed because the reused map would otherwise still carry the
            // previous request's price filter.
            map.remove("miniprice");
            map.remove("maxprice");
        }

        RetrofitManager.getInstance().createReq(BlogService.class)
                .getSkiList(map).enqueue(new RetrofitCallback<SkiBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<SkiBean>> call, Response<WrapperRspEntity<SkiBean>> response) {
                // Only a body whose status equals RetrofitManager.CODE updates the list. Any other
                // status just ends the refresh and load-more spinners.
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData() == null) {
                        LogToast.showToastShort(mActivity, "获取数据失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    // An empty or missing ski list leaves skiList and total_page unchanged, so a
                    // first page with no results keeps total_page at 0 and load-more then stops at
                    // once.
                    if (response.body().getData().ski != null && response.body().getData().ski.size() > 0) {
                        total_page = response.body().getData().total_page;
                        skiList.addAll(response.body().getData().ski);
                    }
                    // Results are appended. A refresh relies on getSearchData having cleared the
                    // list before the request.
                    commonAdapter.notifyDataSetChanged();
                }
                // Both spinners are finished whichever gesture started the request, since this
                // callback cannot tell refresh and load-more apart.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<SkiBean>> call, Throwable t) {
                if (refreshLayout != null) {
                    // Passing false marks the refresh and load-more as failed rather than
                    // successful.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
            }
        });

    }

    /**
     * 筛选列表
     * 顶部BUTTON点击事件
     * 展开弹出框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程执行
    public void MyMessageThread(MessageEvent event) {
        // Only the 筛选条件 message for position 0 opens this popup; other positions are ignored here.
        if ("筛选条件".equals(event.getMessage()) && event.getPosition() == 0) {
            showShadow();//弹出筛选框
        }
    }

    /**
     * Filter tags and hot cities from getSkiWhere. Each list is replaced only when the response
     * carries a non-empty list, so an empty response keeps the previous entries.
     */
    private List<SkiWhereTag> WhereTag = new ArrayList<>();
    private List<SkiWhereHotCity> WhereHotCity = new ArrayList<>();

    /**
     * 获取滑雪筛选条件列表
     */
    private void getSkiWhere() {
        // Puts type as an integer into the shared map. getData later overwrites the same key with
        // the string "1".
        map.put("type", 1);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getSkiWhere(map).enqueue(new RetrofitCallback<SkiWhereBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<SkiWhereBean>> call, Response<WrapperRspEntity<SkiWhereBean>> response) {
                // A missing body is treated as status 0, so it fails the CODE comparison instead
                // of being dereferenced.
                int code = (response.body() != null) ? response.body().getStatus() : 0;
                if (code == RetrofitManager.CODE) {
                    if (response.body().getData() == null) {
                        LogToast.showToastShort(mActivity, "获取数据失败");
                        return;
                    }
                    // A successful load discards any current selection, so tags and chips start
                    // unselected.
                    strings.clear();
                    if (response.body().getData().getWhere() != null && response.body().getData().getWhere().size() > 0) {
                        if (WhereTag.size() > 0) {
                            WhereTag.clear();
                        }
                        WhereTag.addAll(response.body().getData().getWhere());
                    }
                    if (response.body().getData().getHot_city() != null && response.body().getData().getHot_city().size() > 0) {
                        if (WhereHotCity.size() > 0) {
                            WhereHotCity.clear();
                        }
                        WhereHotCity.addAll(response.body().getData().getHot_city());
                    }
                    if (response.body().getData().getPrice() != null) {
                        // The price arrives as a string and is truncated toward zero. For example
                        // "499.9" gives a MaxRule of 499. It reaches the seek bar only when
                        // RangeSeekBarInit next runs: when the popup is first built or when
                        // clearScreenData runs.
                        float f = Float.valueOf(response.body().getData().getPrice());
                        MaxRule = new Float(f).intValue();
                    }
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<SkiWhereBean>> call, Throwable t) {
            }
        });
    }

    /**
     * 获当前选中的筛选条件列表数据
     */
    private List<String> strings = new ArrayList<>();

    /**
     * Sets up the horizontal strip of selected-filter chips. Tapping a chip removes its filter and
     * reloads the list.
     */
    private void PopupWindowAdapter() {
        recyc_top.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        commonAdapterTop = new CommonAdapter(mActivity, R.layout.fragment_home_tab_4_item_top, strings) {
            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                TextView tvText;
                tvText = holder.getView(R.id.tvText);
                tvText.setText(strings.get(i));
                tvText.setOnClickListener(v -> {
                    // 有票雪场 and its price label are kept as a pair at indexes 0 and 1. Tapping
                    // either one removes both, and hides the price section.
                    if ("有票雪场".equals(strings.get(i)) || strings.get(i).contains("元")) {
                        strings.remove(0);
                        strings.remove(0);
                        llPriceSection.setVisibility(View.GONE);
                    } else {
                        // Any other chip is removed alone by its position.
                        strings.remove(i);
                    }
                    commonAdapterTop.notifyDataSetChanged();

                    // If some filters remain, the popup tags are redrawn to match and the list is
                    // reloaded. Removing the last chip goes through the full reset instead.
                    if (strings != null && strings.size() > 0) {
                        CheckboxDataInit();
                        getSearchData();
                    } else {
                        clearScreenData(true);
                    }
                });
            }
        };
        recyc_top.setAdapter(commonAdapterTop);
    }

    /**
     * 弹窗
     */
    private void showShadow() {
        // The popup is built and wired only once and then reused. Its selection state lives in
        // strings and the tag models, not in the window.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupWindow_view = inflater.inflate(R.layout.popupwindow, null, false);
            // The last argument makes the window focusable, so it takes touch and key input while
            // shown.
            popupWindow = new PopupWindow(popupWindow_view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
            );
            PopupWindowOnClick(popupWindow_view);

            //点击其余部分弹框消失
            popupWindow_view.findViewById(R.id.viewBga).setOnClickListener(v -> {
                // The view with id viewBga is the area outside the filter panel; tapping it
                // dismisses the window.
                popupWindow.dismiss();
            });
            // The popup is anchored below viewLine in both branches.
            popupWindow.showAsDropDown(viewLine);
        } else {
            popupWindow.showAsDropDown(viewLine);
        }
    }

    private void PopupWindowOnClick(View popupWindow_view) {
        //检测popwindow的关闭，从而做出相应的操作
        popupWindow.setOnDismissListener(() -> {
            // Posts 筛选条件返回状态 on every dismiss, whether it came from cancel, confirm or a tap
            // outside the panel.
            EventBus.getDefault().post(new MessageEvent("筛选条件返回状态"));
        });

        // This list has no city filter, so every city-related section of the shared popup layout
        // is hidden.
        popupWindow_view.findViewById(R.id.llSelectCity).setVisibility(View.GONE);
        popupWindow_view.findViewById(R.id.tvCityTitle).setVisibility(View.GONE);
        popupWindow_view.findViewById(R.id.tvCity).setVisibility(View.GONE);
        popupWindow_view.findViewById(R.id.tvCityItem).setVisibility(View.GONE);
        popupWindow_view.findViewById(R.id.tvCityRefresh).setVisibility(View.GONE);
        popupWindow_view.findViewById(R.id.llHotCity).setVisibility(View.GONE);
        popupWindow_view.findViewById(R.id.tvCountryTitle).setVisibility(View.GONE);
        popupWindow_view.findViewById(R.id.flLayoutHotCity).setVisibility(View.GONE);

        // These views are bound only here. CheckboxDataInit, clearScreenData and the chip click
        // handlers all depend on the popup having been built first.
        llQuickScreen = popupWindow_view.findViewById(R.id.llQuickScreen);
        flLayoutQuickScreen = popupWindow_view.findViewById(R.id.flLayoutQuickScreen);
        llPriceSection = popupWindow_view.findViewById(R.id.llPriceSection);
        // The price section starts hidden and is shown only while 有票雪场 is selected.
        llPriceSection.setVisibility(View.GONE);
        rsbPrice = popupWindow_view.findViewById(R.id.rsbPrice);
        mTvMinRule = popupWindow_view.findViewById(R.id.mTvMinRule);
        mTvMaxRule = popupWindow_view.findViewById(R.id.mTvMaxRule);


        //取消
        popupWindow_view.findViewById(R.id.tvPopCancel).setOnClickListener(v -> {
            clearScreenData(true);
        });
        //确定
        popupWindow_view.findViewById(R.id.tvPopSure).setOnClickListener(v -> {
            //确定点击事件
            if (strings != null && strings.size() > 0) {
                // The labels have the form "¥ 120", and substring(2) drops the currency sign and
                // space to leave "120". Because the price section is only in use with 有票雪场, bounds
                // kept from an earlier confirm are not sent unless that tag is selected.
                Up_MinRule = mTvMinRule.getText().toString().substring(2);
                Up_MaxRule = mTvMaxRule.getText().toString().substring(2);
                // Rebuilds the price label from the confirmed bounds, for example "120 - 800 元".
                MaxMinRule = Up_MinRule + " - " + Up_MaxRule + " 元";
                // The chip strip is shown only when at least one filter is selected.
                llShaiXuanTop.setVisibility(View.VISIBLE);
            } else {
                //没选
                llShaiXuanTop.setVisibility(View.GONE);
            }
            // Tag clicks change strings without notifying the chip adapter, so the chips catch up
            // here when the user confirms.
            commonAdapterTop.notifyDataSetChanged();
            getSearchData();
            popupWindow.dismiss();
        });
        // Draws the tags and sets up the price bar once, using whatever getSkiWhere has loaded by
        // the time the popup is first built.
        CheckboxDataInit();
        RangeSeekBarInit();
    }

    /**
     * 初始化快捷筛选模块
     */
    private void CheckboxDataInit() {
        // Clears and redraws every tag, setting each one's checked flag from whether its Chinese
        // label is in strings. The quick-filter block is hidden when no tags are loaded.
        flLayoutQuickScreen.removeAllViews();
        if (WhereTag != null && WhereTag.size() > 0) {
            llQuickScreen.setVisibility(View.VISIBLE);
            for (SkiWhereTag checkboxModels : WhereTag) {
                if (strings != null && strings.size() > 0) {
                    // With no selection, every tag is forced unchecked, which also clears flags
                    // left from earlier clicks.
                    checkboxModels.checked = strings.contains(checkboxModels.getZh());
                } else {
                    //清除之前的数据，false
                    checkboxModels.checked = false;
                }
                // Tags are drawn in the order getSkiWhere returned them.
                addChildToFlexboxLayout1(checkboxModels);
            }
        } else {
            // With no tags loaded, the whole quick-filter section is hidden.
            llQuickScreen.setVisibility(View.GONE);
        }
    }

    private void addChildToFlexboxLayout1(SkiWhereTag model) {
        // Builds one toggleable tag view: it shows the Chinese label and keeps the English code as
        // its tag.
        TextView childItem = new TextView(mActivity);
        childItem.setGravity(Gravity.CENTER);
        childItem.setTextSize(12);
        childItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
        childItem.setBackgroundResource(R.color.bg_all);
        childItem.setText(model.getZh());
        childItem.setTag(model.getEn());
        //设置item的内边距
        int paddingTopAndBottom = DensityUtil.dpToPixel(mActivity, 4);
        // Sizes are given in dp and converted to pixels: 4 dp top and bottom and 8 dp at the sides
        // for padding, and margins of 6 dp at the sides and top and 8 dp at the bottom.
        int paddingStartAndEnd = DensityUtil.dpToPixel(mActivity, 8);
        ViewCompat.setPaddingRelative(childItem, paddingStartAndEnd, paddingTopAndBottom, paddingStartAndEnd, paddingTopAndBottom);
        FlexboxLayout.LayoutParams itemLayoutParam = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        //设置item的外边距
        int marginEnd = DensityUtil.dpToPixel(mActivity, 6);
        int marginFlexboxTop = DensityUtil.dpToPixel(mActivity, 6);
        int marginFlexboxBottom = DensityUtil.dpToPixel(mActivity, 8);
        itemLayoutParam.setMargins(marginEnd, marginFlexboxTop, marginEnd, marginFlexboxBottom);
        childItem.setLayoutParams(itemLayoutParam);

        //设置CheckBox颜色
        int color;
        // Selected tags use the primary colour on a light primary background; unselected tags use
        // grey text on the default background.
        if (model.checked) {
            color = mActivity.getResources().getColor(R.color.colorPrimary);
            childItem.setTextColor(color);
            childItem.setBackgroundResource(R.color.colorPrimary_50);
        } else {
            color = mActivity.getResources().getColor(R.color.color_black_gray_text_all);
            childItem.setTextColor(color);
            childItem.setBackgroundResource(R.color.bg_all);
        }
        childItem.setOnClickListener(v -> {
            //添加到或者移出流式布局列表
            model.checked = !model.checked;
            // Membership in strings decides whether the tag is added or removed. The checked flag
            // is only flipped for drawing.
            if (strings.contains(model.getZh())) {
                //是选择的状态
                strings.remove(model.getZh());
                // Removing 有票雪场 also removes the price label that matches the current MaxMinRule,
                // which the seek bar keeps in step with the label at index 1.
                if ("有票雪场".equals(model.getZh())) {
                    strings.remove(MaxMinRule);
                }
            } else {
                if ("有票雪场".equals(model.getZh())) {
                    // 有票雪场 is inserted at index 0 with the price label at index 1. The chip
                    // removal code and the seek bar listener both rely on that position.
                    strings.add(0, model.getZh());
                    strings.add(1, MaxMinRule);
                } else {
                    strings.add(model.getZh());
                }
            }
            //刷新
            flLayoutQuickScreen.removeAllViews();
            // All tags are redrawn from their models so the clicked tag shows its new colour. The
            // models' checked flags are kept, not recomputed.
            for (SkiWhereTag checkboxModel : WhereTag) {
                addChildToFlexboxLayout1(checkboxModel);
            }
            // The price range is only editable while 有票雪场 is selected.
            if (strings.contains("有票雪场")) {
                llPriceSection.setVisibility(View.VISIBLE);
            } else {
                llPriceSection.setVisibility(View.GONE);
            }
        });
        flLayoutQuickScreen.addView(childItem);
    }

    /**
     * 初始化区间选择的SeekBar
     */
    private void RangeSeekBarInit() {
        //场地数据：
        int leftMinValue = MinRule;//最小值
        // Resets the bar to the full range, 0 to MaxRule. For example, with MaxRule 500 the labels
        // read "¥ 0" and "¥ 500" and MaxMinRule becomes "0 - 500 元".
        int rightMaxValue = MaxRule;//最大值
        MaxMinRule = leftMinValue + " - " + rightMaxValue  + " 元";

        rsbPrice.setProgressColor(getResources().getColor(R.color.colorPrimary));
        rsbPrice.setSeekBarMode(2);//区间选择
        try {
            // Any exception from setRange is swallowed, so the rest of the setup still runs.
            rsbPrice.setRange(leftMinValue, rightMaxValue);
        } catch (Exception e) {
        }
        // Both thumbs are placed at the ends of the range, so no price narrowing is selected.
        rsbPrice.setProgress(leftMinValue, rightMaxValue);
        mTvMinRule.setText("¥ " + leftMinValue);
        mTvMaxRule.setText("¥ " + rightMaxValue);

        rsbPrice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max,
                                       boolean isFromUser) {
                // Values are truncated to whole yuan; a thumb at 120.7 shows "¥ 120".
                mTvMinRule.setText("¥ " + (int) min);
                mTvMaxRule.setText("¥ " + (int) max);
                // The label is rebuilt on every move so it matches whatever gets added or removed
                // next to 有票雪场.
                MaxMinRule = (int) min + " - " + (int) max  + " 元";
                //更新已选条件中的价格区间
                if (strings != null && strings.size() > 0) {
                    // Overwrites index 1 on the assumption that 有票雪场 and its price label sit at
                    // the front of strings.
                    strings.set(1, MaxMinRule);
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

    /**
     * 清除筛选条件的数据
     *
     * @param clear 是否刷新列表
     */
    private void clearScreenData(boolean clear) {
        // Clears every selection and resets the popup's tags and price bar to their starting
        // state. It requires that the popup views were already bound by PopupWindowOnClick.
        strings.clear();
        llShaiXuanTop.setVisibility(View.GONE);
        llPriceSection.setVisibility(View.GONE);
        // The tags are redrawn after the clear, so every one of them is unchecked. The seek bar
        // also returns to 0 to MaxRule and MaxMinRule is reset to match.
        CheckboxDataInit();
        RangeSeekBarInit();
        if (clear) {
            getSearchData();
        }
    }

    /**
     * 把筛选的中文转成英文筛选
     * 纯中文去除string左右移除空格
     */
    private String Zh_To_En(List<String> list) {
        // This local list shadows the field of the same name; the field's selection is not
        // modified.
        List<String> strings = new ArrayList<>();
        // s carries over between iterations, so a label that matches no case repeats the previous
        // code. The price label after 有票雪场 therefore adds a second "ticket".
        String s = "";
        for (String s1 : list) {
            // Only the five quick-filter labels map to codes: record, scoring, comment, weather
            // and ticket.
            switch (s1) {
                case "记录最多":
                    s = "record";
                    break;
                case "评分最高":
                    s = "scoring";
                    break;
                case "评论最多":
                    s = "comment";
                    break;
                case "天气最佳":
                    s = "weather";
                    break;
                case "有票雪场":
                    s = "ticket";
                    break;
            }
            // One code is added per input label, duplicates included; the distinct step below
            // removes the duplicates.
            strings.add(s);
        }
        //字符串去重
        List<String> stringStream = strings.stream().distinct().collect(Collectors.toList());
        // Removing duplicates keeps first-seen order, and spaces are stripped from the list text.
        // For example, ["有票雪场","0 - 500 元","评分最高"] gives ticket, ticket, scoring, which becomes
        // "[ticket,scoring]".
        return stringStream.toString().replace(" ", "");
    }



}
