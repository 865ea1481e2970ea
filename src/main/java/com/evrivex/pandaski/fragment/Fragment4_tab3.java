/*
 * Lists ski resorts fetched from the server page by page in a pull-to-refresh RecyclerView, and
 * lets the user narrow the list with a filter popup. onCreate registers for EventBus and starts
 * two requests: getData for the current page of resorts, and getSkiWhere for the filter options
 * (quick tags and hot countries). A "筛选条件" event with position 2 opens the popup, whose country
 * and tag chips edit the shared label lists strings and stringsEn and the field SelectCity.
 * Confirming, removing a label from the top bar, or clearing resets page to 1, empties skiList and
 * calls getData, which turns those fields into request parameters. The popup views are fields
 * rebound each time the popup is built, so code that touches them needs a popup to have been built
 * first.
 */
package com.evrivex.pandaski.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class Fragment4_tab3 extends BaseFragment {

    /**
     * Adapter of the resort list; every change to skiList in this class is followed by
     * notifyDataSetChanged on it.
     */
    CommonAdapter commonAdapter;
    /**
     * Rows from all pages loaded since the last reset. Each successful page is appended, and
     * refresh or any filter change clears the list before page 1 is fetched again.
     */
    private List<SkiListBean> skiList = new ArrayList<>();
    /**
     * Page count from the latest response that carried at least one resort. It stays 0 until then,
     * so a load-more before that reports that there is no more data.
     */
    private int total_page = 0;
    /**
     * 1-based page number sent as "page". Load-more raises it before the request, and every reset
     * sets it back to 1.
     */
    private int page = 1;

    @BindView(R.id.recyc_top)
    RecyclerView recyc_top;
    @BindView(R.id.llShaiXuanTop)
    RelativeLayout llShaiXuanTop;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_close)
    TextView tv_close;

    /**
     * Adapter of the horizontal filter bar recyc_top, which shows the labels held in strings.
     */
    CommonAdapter commonAdapterTop;
    /**
     * Recreated on every showShadow call, so listeners that dismiss it act on the latest instance.
     */
    private PopupWindow popupWindow;
    /**
     * Quick-filter tags and hot countries from getSkiWhere. Each item's checked flag drives its
     * chip colour and is reset by clearShaiXuanData.
     */
    private List<SkiWhereTag> WhereTag = new ArrayList<>();
    private List<SkiWhereHotCity> WhereHotCity = new ArrayList<>();

    /**
     * When a country is selected, its label sits at index 0 of strings and has no entry in
     * stringsEn, and the tag labels follow in the same order as their codes in stringsEn. So
     * strings holds one more entry than stringsEn with a country and the same number without one,
     * and that size test is how the code detects a country label.
     */
    private List<String> strings = new ArrayList<>();// 筛选条件显示
    private List<String> stringsEn = new ArrayList<>();// 筛选条件显示(英文)
    /**
     * Selected country, sent as "area". The empty string means none, and getData then omits the
     * parameter.
     */
    private String SelectCity = "";
    /**
     * Tells the popup which city control to highlight when it is rebuilt: "选择城市" for tvCity,
     * "选择城市Item" for tvCityItem, and empty for neither.
     */
    private String SelectCityIs = "";

    /**
     * Views of the popup, assigned in PopupWindowOnClick. They stay null until the first popup is
     * built and afterwards point at the newest popup's views.
     */
    private View view_line;
    private LinearLayout llSelectCity;
    private TextView tvCityTitle;
    private TextView tvCity;
    private TextView tvCityItem;
    private TextView tvCityRefresh;
    private ImageView ivCityRefresh;
    private ObjectAnimator animator;

    private LinearLayout llHotCity;
    private TextView tvCountryTitle;
    private FlexboxLayout flLayoutHotCity;

    private LinearLayout llQuickScreen;
    private FlexboxLayout flLayoutQuickScreen;

    private LinearLayout llPriceSection;
    private RangeSeekBar rsbPrice;
    private TextView mTvMinRule;
    private TextView mTvMaxRule;


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static Fragment4_tab3 getInstance() {
        Fragment4_tab3 fragment_tab3 = new Fragment4_tab3();
        Bundle bundle = new Bundle();
        fragment_tab3.setArguments(bundle);
        return fragment_tab3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    /**
     * Both requests start here. The list callback in getData uses commonAdapter and
     * commonAdapterTop, so it relies on initData having created them by the time a response
     * arrives. The registration is paired with the unregister call in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getData();
        getSkiWhere();
    }

    /**
     * Builds the resort adapter with its row and per-ticket click handling, then the refresh and
     * load-more listeners, and finally the filter bar adapter.
     */
    @Override
    public void initData() {
        rvList.addItemDecoration(new SpaceItemDecoration(10, false, false));
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        commonAdapter = new CommonAdapter<SkiListBean>(rvList.getContext(), R.layout.fragment_home_tab_4_item_tab1_item, skiList) {
            @SuppressLint({"SetTextI18n", "ResourceAsColor"})
            @Override
            protected void convert(final ViewHolder holder, SkiListBean s, int position) {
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

                // Values are read from skiList by position rather than from the bound item s. Text
                // and images are set only when the field is present.
                if (!TextUtils.isEmpty(skiList.get(position).img)) {
                    imageLoader.displayImage(mActivity, skiList.get(position).img, ivPic);
                }
                if (!TextUtils.isEmpty(skiList.get(position).name)) {
                    tvTitle.setText(skiList.get(position).name);
                }
                if (skiList.get(position).weather != null) {
                    imageLoader.displayImage(mActivity, skiList.get(position).weather.weatherimg, ivWeather);
                    tvWeather.setText(" /" + skiList.get(position).weather.temperature + "℃");
                }
                if (!TextUtils.isEmpty(skiList.get(position).address)) {
                    tvAddress.setText(skiList.get(position).address);
                }
                tvLocation.setText(skiList.get(position).distance + " km");

                // At most two tickets are shown. One ticket shows only the first row, two or more
                // show rows for the first two tickets, and no tickets hide both rows and tvInfo.
                if (skiList.get(position).ticket != null && skiList.get(position).ticket.size() > 0) {
                    if (skiList.get(position).ticket.size() == 1) {
                        rlOne.setVisibility(View.VISIBLE);
                        rlTwo.setVisibility(View.GONE);

                        tvInfo.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(skiList.get(position).ticket.get(0).product_name)) {
                            tvTimeTitle1.setText(skiList.get(position).ticket.get(0).product_name);
                        }
                        // A need_reserve value of "F" selects the "需预约" label; any other value,
                        // null included, selects "不需预约".
                        if ("F".equals(skiList.get(position).ticket.get(0).need_reserve)) {
                            tvTimeTitleTag1.setText("需预约");
                        } else {
                            tvTimeTitleTag1.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiList.get(position).ticket.get(0).web_value)) {
                            tvBuySum1.setText("¥  " + skiList.get(position).ticket.get(0).web_value);
                        }
                    } else {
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
                    rlOne.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    tvInfo.setVisibility(View.GONE);
                }
                // The buy buttons open the ticket detail only for a logged-in user, passing that
                // ticket's id as SnowTicket_id; otherwise gotoLogin is called. The second button
                // reads ticket index 1, which exists whenever its row is visible, because
                // visibility is set on every bind.
                tvPromptlyBuy1.setOnClickListener(v -> {
                    if (!BaseApplication.isUserLogin()) {
                        gotoLogin();
                        return;
                    }
                    bundle.putString("SnowTicket_id", skiList.get(position).ticket.get(0).id);
                    ActivityUtils.startActivityForBundleData(mActivity, SnowTicketInfoActivity.class, bundle);
                });
                tvPromptlyBuy2.setOnClickListener(v -> {
                    if (!BaseApplication.isUserLogin()) {
                        gotoLogin();
                        return;
                    }
                    bundle.putString("SnowTicket_id", skiList.get(position).ticket.get(1).id);
                    ActivityUtils.startActivityForBundleData(mActivity, SnowTicketInfoActivity.class, bundle);
                });
            }
        };
        // Tapping a row passes the resort id as ski_id to the resort detail screen. Long presses
        // are not consumed.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                bundle.putString("ski_id", skiList.get(position).id);
                ActivityUtils.startActivityForBundleData(mActivity, SnowFieldInfoActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvList.setAdapter(commonAdapter);
        // 给刷新控件设置监听事件
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh clears the list and requests page 1 with the current filters.
            page = 1;
            skiList.clear();
            commonAdapter.notifyDataSetChanged();
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the bound check and is not lowered when the check fails. For
            // example, with total_page 3 and page 3, the next pull makes page 4, shows the no-more
            // toast and ends the load without a request.
            page = page + 1;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshLayout.finishLoadMore();
            } else {
                getData();
            }
        });
        PopupWindowAdapter();
    }

    /**
     * The close button on the filter bar drops every filter and reloads.
     */
    @OnClick({R.id.tv_close})
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_close) {
            clearShaiXuanData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Ends the EventBus subscription made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the request from the filter state and the stored coordinates. On success it appends
     * the returned resorts to skiList and refreshes both adapters. Both callbacks finish the
     * refresh and load-more indicators.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // stringsEn is joined by Arrays.toString and the brackets are cut off, so codes a and b
        // give "[a, b]" and then "a, b". An empty list gives "[]", which is not empty, so
        // conditions is then sent as an empty string.
        String conditions = Arrays.toString(stringsEn.toArray());
        if (!TextUtils.isEmpty(conditions)) {
            map.put("conditions", conditions.substring(1, conditions.length() - 1));
        }
        LogUtil.error("area == " + SelectCity);
        if (!TextUtils.isEmpty(SelectCity)) {
            map.put("area", SelectCity);
        }
        map.put("page", page);
        map.put("type", "4");
        map.put("keyword", "");
        // x_coord carries the stored Latitude and y_coord the Longitude, each an empty string when
        // nothing is stored.
        map.put("x_coord", sharedPreferencesHelper.getString("Latitude", ""));
        map.put("y_coord", sharedPreferencesHelper.getString("Longitude", ""));
        RetrofitManager.getInstance().createReq(BlogService.class).getSkiList(map).enqueue(new RetrofitCallback<SkiBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<SkiBean>> call, Response<WrapperRspEntity<SkiBean>> response) {
                // Only a status equal to RetrofitManager.CODE updates the list; any other status
                // just ends the indicators below.
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData() == null) {
                        LogToast.showToastShort(mActivity, "获取数据失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    // A missing or empty ski list leaves skiList and total_page unchanged, so a
                    // page past the end adds nothing.
                    if (response.body().getData().ski != null && response.body().getData().ski.size() > 0) {
                        total_page = response.body().getData().total_page;
                        skiList.addAll(response.body().getData().ski);
                    }
                    commonAdapter.notifyDataSetChanged();
                    // The filter bar is also redrawn here, so a label removed by tapping it in the
                    // bar disappears once a successful response arrives.
                    commonAdapterTop.notifyDataSetChanged();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<SkiBean>> call, Throwable t) {
                // A failure ends both indicators in the failed state.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                LogToast.showToastShort(mActivity, "获取数据异常");
            }
        });
    }

    /**
     * Handles EventBus events on the main thread. A "筛选条件" event with position 2 opens the filter
     * popup. The "选择城市返回结果(国外)" event makes its content the country, puts it at index 0 of
     * strings, highlights tvCity, unchecks every hot-country chip and stores the country under
     * userCountry. It writes to tvCity and flLayoutHotCity, so it relies on a popup having been
     * built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //代表在UI线程   方法的参数MessageEvent只是名字可以改变
    public void MyMessageThread(MessageEvent event) {
        if ("筛选条件".equals(event.getMessage())) {
            if (event.getPosition() == 2) {
                showShadow();
            }
        }
        if ("选择城市返回结果(国外)".equals(event.getMessage())) {
            tvCity.setText(event.getContent());
            SelectCity = event.getContent();
            // The city label always occupies index 0. An existing city entry (strings holding one
            // more label than stringsEn) is dropped before the new city is inserted there.
            if (strings.size() > 0 && strings.size() > stringsEn.size()) {
                strings.remove(0);
            }

            strings.add(0, SelectCity);

            tvCity.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tvCity.setBackgroundResource(R.color.colorPrimary_50);
            tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCityItem.setBackgroundResource(R.color.bg_all);
            // Each hot-country chip is rebuilt with checked set to false, so none is highlighted
            // after a country is picked from the list screen.
            if (WhereHotCity.size() > 0) {
                flLayoutHotCity.removeAllViews();
                for (int i = 0; i < WhereHotCity.size(); i++) {
                    WhereHotCity.get(i).checked = false;
                    addChildToFlexboxLayout(WhereHotCity.get(i));
                }
            }

            sharedPreferencesHelper.putString("userCountry", SelectCity);
            // The next popup built by PopupWindowOnClick will highlight tvCity.
            SelectCityIs = "选择城市";
        }
    }


    /**
     * Resets every filter: both label lists, the country, the highlight state, and the checked
     * flag of each tag and hot country. It then hides the filter bar and reloads page 1. It is
     * reached from tv_close and from the popup's cancel button, and uses tvCity, tvCityItem and
     * both flex layouts of the latest popup.
     */
    private void clearShaiXuanData() {
        strings.clear();
        stringsEn.clear();
        skiList.clear();
        commonAdapter.notifyDataSetChanged();
        page = 1;
        llShaiXuanTop.setVisibility(View.GONE);
        SelectCity = "";
        SelectCityIs = "";
        tvCity.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
        tvCity.setBackgroundResource(R.color.bg_all);
        tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
        tvCityItem.setBackgroundResource(R.color.bg_all);

        if (WhereHotCity.size() > 0) {
            flLayoutHotCity.removeAllViews();
            for (int i = 0; i < WhereHotCity.size(); i++) {
                WhereHotCity.get(i).checked = false;
                addChildToFlexboxLayout(WhereHotCity.get(i));
            }
        }

        if (WhereTag.size() > 0) {
            flLayoutQuickScreen.removeAllViews();
            for (int i = 0; i < WhereTag.size(); i++) {
                WhereTag.get(i).checked = false;
                addChildToFlexboxLayout1(WhereTag.get(i));
            }
        }
        // 获取列表
        getData();
    }


    // 获取筛选条件
    private void getSkiWhere() {
        // Fetches the filter options with type 4. A list is replaced only when the response
        // carries a non-empty one, so an empty or failed reply keeps the previous options. Chips
        // are built from these lists when a popup opens, so a popup opened before the reply
        // arrives has no country or tag chips.
        map.put("type", 4);
        RetrofitManager.getInstance().createReq(BlogService.class).getSkiWhere(map).enqueue(new RetrofitCallback<SkiWhereBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<SkiWhereBean>> call, Response<WrapperRspEntity<SkiWhereBean>> response) {
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData() == null) {
                        LogToast.showToastShort(mActivity, "获取数据失败");
                        return;
                    }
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
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<SkiWhereBean>> call, Throwable t) {
            }
        });
    }


    /**
     * Binds the filter bar to strings. Tapping a label removes that filter, updates the bar's
     * visibility and reloads page 1; the bar itself is redrawn by the success callback in getData.
     */
    private void PopupWindowAdapter() {
        // 筛选列表
        recyc_top.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        commonAdapterTop = new CommonAdapter<String>(mActivity, R.layout.fragment_home_tab_4_item_top, strings) {
            @Override
            protected void convert(final ViewHolder holder, final String s, final int position) {
                TextView tvText = holder.getView(R.id.tvText);
                tvText.setText(strings.get(position));

                tvText.setOnClickListener(v -> {
                    // A label equal to the non-empty SelectCity is the country: its hot-country
                    // chip is unchecked and SelectCity is cleared. Any other label is a tag, which
                    // is unchecked by matching its zh text.
                    if (!"".equals(SelectCity) && strings.get(position).equals(SelectCity)) {
                        for (int i = 0; i < WhereHotCity.size(); i++) {
                            if (WhereHotCity.get(i).getCity().equals(strings.get(position))) {
                                WhereHotCity.get(i).checked = false;
                            }
                        }
                        strings.remove(position);
                        SelectCity = "";
                        SelectCityIs = "";
                    } else {
                        for (int i = 0; i < WhereTag.size(); i++) {
                            if (WhereTag.get(i).getZh().equals(strings.get(position))) {
                                WhereTag.get(i).checked = false;
                            }
                        }
                        strings.remove(position);
                        // With a country at index 0, strings is one entry ahead of stringsEn, so
                        // the tag's code sits at position - 1. For example, with strings [C, A, B]
                        // and stringsEn [a, b], tapping B at position 2 removes stringsEn index 1,
                        // which is b.
                        if (!"".equals(SelectCity)) {
                            stringsEn.remove(position - 1);
                        } else {
                            stringsEn.remove(position);
                        }
                    }
                    if (strings != null && strings.size() > 0) {
                        llShaiXuanTop.setVisibility(View.VISIBLE);
                    } else {
                        llShaiXuanTop.setVisibility(View.GONE);
                    }
                    // 获取列表
                    skiList.clear();
                    commonAdapter.notifyDataSetChanged();
                    page = 1;
                    getData();
                });
            }
        };
        recyc_top.setAdapter(commonAdapterTop);
    }


    // 显示筛选
    private void showShadow() {
        // Inflates a fresh popup layout each time, so every opening rebinds the view fields and
        // rebuilds the chips from the current lists. The popup is focusable and full width and
        // drops below viewLine; tapping the viewBga backdrop dismisses it.
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View mPopView = mLayoutInflater.inflate(R.layout.popupwindow, null, false);
        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        PopupWindowOnClick(mPopView);

        // 关闭popup
        mPopView.findViewById(R.id.viewBga).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.showAsDropDown(viewLine, 0, 0);
    }


    /**
     * Wires up the popup built by showShadow and must run after popupWindow is assigned, because
     * dismissal posts "筛选条件返回状态" through its listener. It restores the city highlight from
     * SelectCityIs and sets up country selection, location refresh, cancel, confirm and the price
     * slider. It then adds the hot-country and tag chips and shows only the country and
     * quick-filter sections.
     */
    private void PopupWindowOnClick(View mPopView) {
        popupWindow.setOnDismissListener(() -> {
            EventBus.getDefault().post(new MessageEvent("筛选条件返回状态"));
        });

        view_line = mPopView.findViewById(R.id.view_line);
        llSelectCity = mPopView.findViewById(R.id.llSelectCity);
        tvCityTitle = mPopView.findViewById(R.id.tvCityTitle);
        tvCity = mPopView.findViewById(R.id.tvCity);
        tvCityItem = mPopView.findViewById(R.id.tvCityItem);
        tvCityRefresh = mPopView.findViewById(R.id.tvCityRefresh);
        ivCityRefresh = mPopView.findViewById(R.id.ivCityRefresh);
        llHotCity = mPopView.findViewById(R.id.llHotCity);
        tvCountryTitle = mPopView.findViewById(R.id.tvCountryTitle);
        flLayoutHotCity = mPopView.findViewById(R.id.flLayoutHotCity);
        llQuickScreen = mPopView.findViewById(R.id.llQuickScreen);
        flLayoutQuickScreen = mPopView.findViewById(R.id.flLayoutQuickScreen);
        llPriceSection = mPopView.findViewById(R.id.llPriceSection);
        rsbPrice = mPopView.findViewById(R.id.rsbPrice);
        mTvMinRule = mPopView.findViewById(R.id.mTvMinRule);
        mTvMaxRule = mPopView.findViewById(R.id.mTvMaxRule);

        // A non-empty SelectCityIs highlights only the matching control and leaves the other as
        // the layout defines it; an empty value greys both.
        if (!TextUtils.isEmpty(SelectCityIs)) {
            switch (SelectCityIs) {
                case "选择城市":
                    tvCity.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    tvCity.setBackgroundResource(R.color.colorPrimary_50);
                    break;
                case "选择城市Item":
                    tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    tvCityItem.setBackgroundResource(R.color.colorPrimary_50);
                    break;
                default:
                    break;
            }
        } else {
            tvCity.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCity.setBackgroundResource(R.color.bg_all);
            tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCityItem.setBackgroundResource(R.color.bg_all);
        }

        // tvCity appears only when a country is stored under userCountry, and it shows that stored
        // value.
        if (!TextUtils.isEmpty(sharedPreferencesHelper.getString("userCountry", ""))) {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(sharedPreferencesHelper.getString("userCountry", "北京市"));
        } else {
            tvCity.setVisibility(View.GONE);
        }

        // Opens CityActivity with CityList set to "国外"; MyMessageThread handles the "选择城市返回结果(国外)"
        // event.
        tvCityTitle.setOnClickListener(v -> {
            bundle.putString("CityList", "国外");
            ActivityUtils.startActivityForBundleData(mActivity, CityActivity.class, bundle);
        });
        // Tapping the shown country selects it. A label not yet in strings replaces any country
        // label at index 0 and is highlighted, and the hot-country chips are redrawn so the
        // previously highlighted one, whose label is now gone, turns grey. A label already present
        // only turns the control grey, leaving strings and SelectCity set.
        tvCity.setOnClickListener(v -> {
            SelectCity = tvCity.getText().toString();
            // 如果点击了第一次，则显示
            if (!strings.contains(SelectCity)) {
                if (strings.size() > 0 && strings.size() > stringsEn.size()) {
                    strings.remove(0);
                }
                strings.add(0, SelectCity);
                tvCity.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                tvCity.setBackgroundResource(R.color.colorPrimary_50);
                if (WhereHotCity.size() > 0) {
                    flLayoutHotCity.removeAllViews();
                    for (int i = 0; i < WhereHotCity.size(); i++) {
                        addChildToFlexboxLayout(WhereHotCity.get(i));
                    }
                }
            } else {
                tvCity.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
                tvCity.setBackgroundResource(R.color.bg_all);
            }
            sharedPreferencesHelper.putString("userCountry", SelectCity);
            SelectCityIs = "选择城市";
        });
        // Starts a location request and spins ivCityRefresh. Both tvCityRefresh and ivCityRefresh
        // are set to GONE at the end of this method.
        tvCityRefresh.setOnClickListener(v -> {
            // 获取定位信息
            LocationClient locationClient = new LocationClient(mActivity);
            locationClient.startLocation();

            // 刷新（定位信息）
            animator = ObjectAnimator.ofFloat(ivCityRefresh, "rotation", 0f, 360f);
            // One turn takes 3000 ms at constant speed, and a repeat count of -1 repeats it
            // without end.
            animator.setDuration(3000);
            animator.setRepeatCount(-1);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        });
        // Cancel clears every filter and reloads, but leaves the popup open.
        mPopView.findViewById(R.id.tvPopCancel).setOnClickListener(v -> {
            clearShaiXuanData();
        });
        // Confirm shows the filter bar when any label exists, redraws it, reloads page 1 and
        // closes the popup; closing also posts the dismiss event.
        mPopView.findViewById(R.id.tvPopSure).setOnClickListener(v -> {
            if (strings != null && strings.size() > 0) {
                llShaiXuanTop.setVisibility(View.VISIBLE);
            } else {
                llShaiXuanTop.setVisibility(View.GONE);
            }
            commonAdapterTop.notifyDataSetChanged();
            // 获取列表
            skiList.clear();
            commonAdapter.notifyDataSetChanged();
            page = 1;
            getData();
            popupWindow.dismiss();
        });

        // The price slider covers 0 to 1000, and its labels show the thumb values cut to whole
        // numbers, so 249.7 shows as "¥ 249". The section that holds the slider is hidden below.
        mTvMinRule.setText("¥ 0");
        mTvMaxRule.setText("¥ 1000");
        rsbPrice.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);//区间模式
        try {
            rsbPrice.setRange(0, 1000);
        } catch (Exception e) {
        }

        rsbPrice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                mTvMinRule.setText("¥ " + (int) leftValue);
                mTvMaxRule.setText("¥ " + (int) rightValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });


        // Chips for the new popup are built from the stored lists and keep each item's checked
        // state.
        if (WhereHotCity.size() > 0) {
            for (int i = 0; i < WhereHotCity.size(); i++) {
                addChildToFlexboxLayout(WhereHotCity.get(i));
            }
        }

        if (WhereTag.size() > 0) {
            for (int i = 0; i < WhereTag.size(); i++) {
                addChildToFlexboxLayout1(WhereTag.get(i));
            }
        }

        // Sets up the shared popup layout for countries: country titles, no location refresh, no
        // second city control and no price section.
        tvCityTitle.setText("选择国家");
        tvCountryTitle.setText("热门国家");
        view_line.setVisibility(View.GONE);
        ivCityRefresh.setVisibility(View.GONE);
        tvCityItem.setVisibility(View.GONE);
        tvCityRefresh.setVisibility(View.GONE);

        llSelectCity.setVisibility(View.VISIBLE);
        llHotCity.setVisibility(View.VISIBLE);
        llQuickScreen.setVisibility(View.VISIBLE);
        llPriceSection.setVisibility(View.GONE);
    }


    // 热门城市
    private void addChildToFlexboxLayout(SkiWhereHotCity hotCity) {
        // Builds one hot-country chip labelled "city (num)", with the item as its view tag, 8 dp
        // side and 4 dp vertical padding, and 6, 6, 6 and 8 dp margins, and appends it to
        // flLayoutHotCity.
        TextView childView = new TextView(mActivity);
        childView.setGravity(Gravity.CENTER);
        childView.setTextSize(12);
        childView.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
        childView.setBackgroundResource(R.color.bg_all);
        childView.setText(hotCity.getCity() + " (" + hotCity.getNum() + ")");// getCity 为城市 num为数量
        childView.setTag(hotCity);

        int paddingDp = DensityUtil.dpToPixel(mActivity, 4);
        int paddingDpLeftAndRight = DensityUtil.dpToPixel(mActivity, 8);
        ViewCompat.setPaddingRelative(childView, paddingDpLeftAndRight, paddingDp, paddingDpLeftAndRight, paddingDp);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginLeft = DensityUtil.dpToPixel(mActivity, 6);
        int marginTop = DensityUtil.dpToPixel(mActivity, 6);
        int marginRight = DensityUtil.dpToPixel(mActivity, 6);
        int marginBottom = DensityUtil.dpToPixel(mActivity, 8);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        childView.setLayoutParams(layoutParams);
        // A chip is highlighted only when its item is checked and its city is still in strings. So
        // a country replaced through tvCity or the list screen shows grey even if its flag is
        // still set.
        if (hotCity.checked && strings.contains(hotCity.getCity())) {
            childView.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            childView.setBackgroundResource(R.color.colorPrimary_50);
        } else {
            childView.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            childView.setBackgroundResource(R.color.bg_all);
        }
        // Selecting a hot country clears SelectCityIs and greys both city controls, so the next
        // popup highlights neither of them.
        childView.setOnClickListener(v -> {
            SelectCityIs = "";
            tvCity.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCity.setBackgroundResource(R.color.bg_all);
            tvCityItem.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            tvCityItem.setBackgroundResource(R.color.bg_all);
            hotCity.checked = true;
            // Exactly one hot city ends up checked. Every other city's label is removed from
            // strings, and the checked one replaces any city label at index 0.
            for (SkiWhereHotCity childHotCity : WhereHotCity) {
                if (!childHotCity.equals(hotCity)) {
                    childHotCity.checked = false;
                    strings.remove(childHotCity.getCity());
                }
                if (childHotCity.checked) {
                    // A country chosen through tvCity is not in WhereHotCity, so this size test is
                    // what removes it from index 0. For example, with strings [C, A] and stringsEn
                    // [a], picking hot country H gives [H, A].
                    if (strings.size() > 0 && strings.size() > stringsEn.size()) {
                        strings.remove(0);
                    }
                    strings.add(0, childHotCity.getCity());
                    SelectCity = childHotCity.getCity();
                    sharedPreferencesHelper.putString("userCountry", SelectCity);
                }
            }
            // The chips are recreated from their flags rather than recoloured in place.
            flLayoutHotCity.removeAllViews();
            for (SkiWhereHotCity childHotCity : WhereHotCity) {
                addChildToFlexboxLayout(childHotCity);
            }
        });
        flLayoutHotCity.addView(childView);
    }


    // 快速筛选
    private void addChildToFlexboxLayout1(SkiWhereTag tag) {
        // Builds one quick-filter chip that shows the zh text and keeps the en code as its view
        // tag, with the same padding and margins as the hot-country chips, and appends it to
        // flLayoutQuickScreen.
        TextView childView = new TextView(mActivity);
        childView.setGravity(Gravity.CENTER);
        childView.setTextSize(12);
        childView.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
        childView.setBackgroundResource(R.color.bg_all);
        childView.setText(tag.getZh());// 显示中文，英文作为tag
        childView.setTag(tag.getEn());

        int paddingDp = DensityUtil.dpToPixel(mActivity, 4);
        int paddingDpLeftAndRight = DensityUtil.dpToPixel(mActivity, 8);
        ViewCompat.setPaddingRelative(childView, paddingDpLeftAndRight, paddingDp, paddingDpLeftAndRight, paddingDp);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginLeft = DensityUtil.dpToPixel(mActivity, 6);
        int marginTop = DensityUtil.dpToPixel(mActivity, 6);
        int marginRight = DensityUtil.dpToPixel(mActivity, 6);
        int marginBottom = DensityUtil.dpToPixel(mActivity, 8);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        childView.setLayoutParams(layoutParams);
        if (tag.checked) {
            childView.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            childView.setBackgroundResource(R.color.colorPrimary_50);
        } else {
            childView.setTextColor(mActivity.getResources().getColor(R.color.color_black_gray_text_all));
            childView.setBackgroundResource(R.color.bg_all);
        }
        childView.setOnClickListener(v -> {
            // The flag is flipped, but whether the labels are added or removed depends on whether
            // strings contains the zh text. Tag labels are appended at the end and removed by
            // value, so a country label keeps index 0, and stringsEn stays in the same order as
            // the tag part of strings.
            tag.checked = !tag.checked;
            if (strings.contains(tag.getZh())) {
                strings.remove(tag.getZh());
                stringsEn.remove(tag.getEn());
            } else {
                strings.add(tag.getZh());
                stringsEn.add(tag.getEn());
            }
            // Redraws all tag chips; the filter bar and the list change only on confirm.
            flLayoutQuickScreen.removeAllViews();
            for (SkiWhereTag childTag : WhereTag) {
                addChildToFlexboxLayout1(childTag);
            }
        });
        flLayoutQuickScreen.addView(childView);
    }



}
