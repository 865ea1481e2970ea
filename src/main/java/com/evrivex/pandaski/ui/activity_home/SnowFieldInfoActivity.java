/*
 * Shows one ski resort's detail screen and pages through its user comments, all in a single
 * XRecyclerView inside a SmartRefreshLayout. initDetail inflates one header view holding the
 * resort summary, up to two ticket panels, an expandable list for further tickets, trail and lift
 * counts and the feature line, and wires its clicks. getData posts the shared map with the page
 * number, resort id and stored coordinates. Each successful response fills the header through
 * AddSkiInfo, appends comments to skiInfoNews, and hands the same bean to the handler, which lays
 * out the ticket panels. Buying a ticket or writing a comment first requires a logged-in user.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.skibean.SkiListInfoBean;
import com.evrivex.pandaski.bean.skiinfobean.SkiInfoDataBean;
import com.evrivex.pandaski.bean.skiinfobean.SkiInfoInfoSkiListEquipmentBean;
import com.evrivex.pandaski.bean.skiinfobean.SkiInfoInfoSkiListSlidewayBean;
import com.evrivex.pandaski.bean.skiinfobean.SkiInfoNewsBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_web.WebActivity_v2;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.MyLinearLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

/**
 * description: 雪场-信息
 * -------------------------------------------------------------------
 */
public class SnowFieldInfoActivity extends BaseAct {
    private TextView tvSnoFielInfo_Web;
    private TextView tvSnoFielCharacteristic;
    //配套
    private TextView tvSnoFielCableway;
    private TextView tvSnoFielCableCar;
    //路线
    private TextView tvSnoFielRoadNum;
    private TextView tvSnoFielRoadPrimary;
    private TextView tvSnoFielRoadIntermediate;
    private TextView tvSnoFielRoadSenior;
    private ImageView ivSnoFielRoad;
    private LinearLayout llSnoFielRoad;
    @BindView(R.id.rvList)
    XRecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //introduction
    private TextView tvSnoFielInfo;
    private TextView tvMore;
    private RecyclerView rvSnowList;

    /**
     * True while the extra-ticket list is collapsed; tvMore flips it on each click and sets the
     * list's visibility and label to match.
     */
    private boolean isMore = true;
    /**
     * Resort id from the launch bundle, sent as "sid" by getData and passed on to the overview
     * page and the comment screen.
     */
    private String ski_id;
    private ImageView iv_back;
    private TextView tvSkiName;
    private TextView tvSkiNameItem;
    private TextView tvLocation;
    private TextView tvDistance;
    private ImageView ivPic;
    private RelativeLayout rlOne, rlTwo;
    private TextView tvBuySum1, tvPromptlyBuy1;
    private TextView tvBuySum2, tvPromptlyBuy2;
    private TextView tvTimeTitle1, tvTimeTitle2;
    private TextView tvTimeTitleTag1, tvTimeTitleTag2;
    /**
     * Ids of the tickets in the first two panels, set by the handler and read by the buy buttons;
     * they stay null until a response carries at least one or two tickets.
     */
    private String snowticket_id_one, snowticket_id_two;
    /**
     * Adapter for the third and later tickets; a new one replaces it on each response with three
     * or more tickets.
     */
    private CommonAdapter adapter;
    /**
     * Comment rows behind commonAdapter; the same list object is kept and changed in place so the
     * adapter sees new pages.
     */
    private List<SkiInfoNewsBean> skiInfoNews = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Starts as an empty bean and is replaced by each response; the trail-map click reads it.
     */
    SkiInfoDataBean skiInfoData = new SkiInfoDataBean();

    /**
     * Created on the activity's thread, so handleMessage runs there after onRes has returned and
     * AddSkiInfo has filled the rest of the header.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message mes) {
            super.handleMessage(mes);
            // onRes stores the same object in this field before sending, so the reassignment
            // changes nothing but the cast type.
            skiInfoData = (SkiInfoDataBean) mes.obj;
            if (skiInfoData.info.ticket != null && skiInfoData.info.ticket.size() > 0) {
                LogUtil.debug("测试有没有数据 == " + skiInfoData.info.ticket.size());
                // The ticket count picks the layout: 1 shows one panel, 2 shows both, and 3 or
                // more shows both plus the "more" toggle with the remainder in rvSnowList.
                switch (skiInfoData.info.ticket.size()) {
                    // Only snowticket_id_one is set here; snowticket_id_two keeps any earlier
                    // value, but rlTwo and its button are hidden.
                    case 1:
                        snowticket_id_one = skiInfoData.info.ticket.get(0).id;
                        rlOne.setVisibility(View.VISIBLE);
                        rlTwo.setVisibility(View.GONE);
                        rvSnowList.setVisibility(View.GONE);//列表隐藏
                        tvMore.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(0).product_name)) {
                            tvTimeTitle1.setText(skiInfoData.info.ticket.get(0).product_name);
                        }
                        if ("F".equals(skiInfoData.info.ticket.get(0).need_reserve)) {//F表示需预约
                            tvTimeTitleTag1.setText("需预约");
                        } else {
                            tvTimeTitleTag1.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(0).web_value)) {
                            tvBuySum1.setText("¥  " + skiInfoData.info.ticket.get(0).web_value);
                        }
                        break;
                    // Both panels show and the extra list and toggle are hidden, since there is
                    // nothing beyond the second ticket.
                    case 2:
                        rlOne.setVisibility(View.VISIBLE);
                        rlTwo.setVisibility(View.VISIBLE);
                        rvSnowList.setVisibility(View.GONE);//列表隐藏
                        tvMore.setVisibility(View.GONE);
                        snowticket_id_one = skiInfoData.info.ticket.get(0).id;
                        snowticket_id_two = skiInfoData.info.ticket.get(1).id;
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(0).product_name)) {
                            tvTimeTitle1.setText(skiInfoData.info.ticket.get(0).product_name);
                        }
                        if ("F".equals(skiInfoData.info.ticket.get(0).need_reserve)) {//F表示需预约
                            tvTimeTitleTag1.setText("需预约");
                        } else {
                            tvTimeTitleTag1.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(0).web_value)) {
                            tvBuySum1.setText("¥  " + skiInfoData.info.ticket.get(0).web_value);
                        }
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(1).product_name)) {
                            tvTimeTitle2.setText(skiInfoData.info.ticket.get(1).product_name);
                        }
                        if ("F".equals(skiInfoData.info.ticket.get(1).need_reserve)) {//F表示需预约
                            tvTimeTitleTag2.setText("需预约");
                        } else {
                            tvTimeTitleTag2.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(1).web_value)) {
                            tvBuySum2.setText("￥  " + skiInfoData.info.ticket.get(1).web_value);
                        }
                        break;
                    // The extra list's visibility is not set here; it stays as the tvMore toggle
                    // last left it.
                    default:
                        rlOne.setVisibility(View.VISIBLE);
                        rlTwo.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.VISIBLE);
                        snowticket_id_one = skiInfoData.info.ticket.get(0).id;
                        snowticket_id_two = skiInfoData.info.ticket.get(1).id;
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(0).product_name)) {
                            tvTimeTitle1.setText(skiInfoData.info.ticket.get(0).product_name);
                        }
                        if ("F".equals(skiInfoData.info.ticket.get(0).need_reserve)) {//F表示需预约
                            tvTimeTitleTag1.setText("需预约");
                        } else {
                            tvTimeTitleTag1.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(0).web_value)) {
                            tvBuySum1.setText("¥  " + skiInfoData.info.ticket.get(0).web_value);
                        }
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(1).product_name)) {
                            tvTimeTitle2.setText(skiInfoData.info.ticket.get(1).product_name);
                        }
                        if ("F".equals(skiInfoData.info.ticket.get(1).need_reserve)) {//F表示需预约
                            tvTimeTitleTag2.setText("需预约");
                        } else {
                            tvTimeTitleTag2.setText("不需预约");
                        }
                        if (!TextUtils.isEmpty(skiInfoData.info.ticket.get(1).web_value)) {
                            tvBuySum2.setText("￥  " + skiInfoData.info.ticket.get(1).web_value);
                        }
                        // the first two tickets are shown above, the rest go into the expandable list
                        List<SkiListInfoBean> TicketBeanList = new ArrayList<>();
                        // The copy keeps skiInfoData.info.ticket intact; with 5 tickets, the two
                        // removals at index 0 leave tickets 3, 4 and 5 as list rows 0 to 2.
                        TicketBeanList.addAll(skiInfoData.info.ticket);
                        TicketBeanList.remove(0);
                        TicketBeanList.remove(0);
                        adapter = new CommonAdapter<SkiListInfoBean>(baseAct, R.layout.activity_snow_field_info_title_item, TicketBeanList) {
                            @Override
                            protected void convert(ViewHolder holder, SkiListInfoBean bean, int position) {
                                TextView tvTimeTitle1 = holder.getView(R.id.tvTimeTitle1);
                                TextView tvTimeTitleTag1 = holder.getView(R.id.tvTimeTitleTag1);
                                TextView tvBuySum1 = holder.getView(R.id.tvBuySum1);
                                TextView tvPromptlyBuy1 = holder.getView(R.id.tvPromptlyBuy1);
                                // Rows read TicketBeanList by position, which the lambda captures;
                                // the list is never changed after the adapter is built.
                                if (!TextUtils.isEmpty(TicketBeanList.get(position).product_name)) {
                                    tvTimeTitle1.setText(TicketBeanList.get(position).product_name);
                                }
                                if ("F".equals(TicketBeanList.get(position).need_reserve)) {//F表示需预约
                                    tvTimeTitleTag1.setText("需预约");
                                } else {
                                    tvTimeTitleTag1.setText("不需预约");
                                }
                                if (!TextUtils.isEmpty(TicketBeanList.get(position).web_value)) {
                                    tvBuySum1.setText("¥  " + TicketBeanList.get(position).web_value);
                                }
                                tvPromptlyBuy1.setOnClickListener(v -> {
                                    if (!BaseApplication.isUserLogin()) {
                                        gotoLogin();
                                        return;
                                    }
                                    // bundle is shared with the other click handlers, so this key
                                    // overwrites whatever ticket id an earlier click put there.
                                    bundle.putString("SnowTicket_id", TicketBeanList.get(position).id);
                                    StartActivity(SnowTicketInfoActivity.class, bundle);
                                });
                            }
                        };
                        //setAdapter
                        rvSnowList.setAdapter(adapter);
                        break;
                }

            } else {
                // With no tickets both panels are hidden, while tvMore and rvSnowList keep their
                // earlier state.
                rlOne.setVisibility(View.GONE);
                rlTwo.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Page count from the last successful response; it is 0 until one arrives, and the load-more
     * handler checks page against it.
     */
    private int total_page = 0;
    /**
     * Page of comments to request next, starting at 1; the load-more handler increments it before
     * each check.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_snow_field_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData sends ski_id, which initDetail reads from the bundle, so it must have been set
        // by the time this runs.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initDetail() {
        // The built-in pull and load-more of rvList are turned off below because refreshLayout
        // does the paging.
        ski_id = bundle.getString("ski_id");
        //loadmore不显示
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);
        rvList.setLayoutManager(new MyLinearLayoutManager(this));

        // Inflated with no parent because it is added to rvList as a header; every summary and
        // ticket view below is looked up inside it.
        @SuppressLint("InflateParams") View FooterView =
                LayoutInflater.from(this).inflate(R.layout.activity_snow_field_info_title, null);
        rvList.addHeaderView(FooterView);
        iv_back = FooterView.findViewById(R.id.iv_back);
        ivPic = FooterView.findViewById(R.id.ivPic);
        tvSkiName = FooterView.findViewById(R.id.tvSkiName);
        tvSkiNameItem = FooterView.findViewById(R.id.tvSkiNameItem);
        tvLocation = FooterView.findViewById(R.id.tvLocation);
        tvDistance = FooterView.findViewById(R.id.tvDistance);
        rlOne = FooterView.findViewById(R.id.rlOne);
        rlTwo = FooterView.findViewById(R.id.rlTwo);

        tvTimeTitle1 = FooterView.findViewById(R.id.tvTimeTitle1);
        tvTimeTitleTag1 = FooterView.findViewById(R.id.tvTimeTitleTag1);
        tvBuySum1 = FooterView.findViewById(R.id.tvBuySum1);
        tvPromptlyBuy1 = FooterView.findViewById(R.id.tvPromptlyBuy1);

        tvTimeTitle2 = FooterView.findViewById(R.id.tvTimeTitle2);
        tvTimeTitleTag2 = FooterView.findViewById(R.id.tvTimeTitleTag2);
        tvBuySum2 = FooterView.findViewById(R.id.tvBuySum2);
        tvPromptlyBuy2 = FooterView.findViewById(R.id.tvPromptlyBuy2);

        rvSnowList = FooterView.findViewById(R.id.rvSnowList);
        tvMore = FooterView.findViewById(R.id.tvMore);
        tvSnoFielInfo_Web = FooterView.findViewById(R.id.tvSnoFielInfo_Web);
        tvSnoFielInfo = FooterView.findViewById(R.id.tvSnoFielInfo);
        llSnoFielRoad = FooterView.findViewById(R.id.llSnoFielRoad);
        ivSnoFielRoad = FooterView.findViewById(R.id.ivSnoFielRoad);
        tvSnoFielRoadNum = FooterView.findViewById(R.id.tvSnoFielRoadNum);
        tvSnoFielRoadPrimary = FooterView.findViewById(R.id.tvSnoFielRoadPrimary);
        tvSnoFielRoadIntermediate = FooterView.findViewById(R.id.tvSnoFielRoadIntermediate);
        tvSnoFielRoadSenior = FooterView.findViewById(R.id.tvSnoFielRoadSenior);
        tvSnoFielCableway = FooterView.findViewById(R.id.tvSnoFielCableway);
        tvSnoFielCableCar = FooterView.findViewById(R.id.tvSnoFielCableCar);
        tvSnoFielCharacteristic = FooterView.findViewById(R.id.tvSnoFielCharacteristic);

        // Opens the resort overview page in WebActivity_v2, with the resort id appended to the
        // page's query string.
        tvSnoFielInfo_Web.setOnClickListener(v -> {
            bundle.putString("title", "雪场概况");
            bundle.putString("url", "https://www.snowfield.example/v13/index/intr_ski.php?sid=" + ski_id);
            StartActivity(WebActivity_v2.class, bundle);
        });
        iv_back.setOnClickListener(v -> onBackPressed());
        // Sends the first panel's ticket id to the ticket detail screen; users who are not logged
        // in go to the login flow and nothing else happens.
        tvPromptlyBuy1.setOnClickListener(v -> {
            if (!BaseApplication.isUserLogin()) {
                gotoLogin();
                return;
            }
            bundle.putString("SnowTicket_id", snowticket_id_one);
            StartActivity(SnowTicketInfoActivity.class, bundle);
        });
        tvPromptlyBuy2.setOnClickListener(v -> {
            if (!BaseApplication.isUserLogin()) {
                gotoLogin();
                return;
            }
            bundle.putString("SnowTicket_id", snowticket_id_two);
            StartActivity(SnowTicketInfoActivity.class, bundle);
        });

        // The extra-ticket list gets its layout manager here once, and the handler only swaps its
        // adapter.
        rvSnowList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //点击-查看更多
        tvMore.setOnClickListener(v -> {
            // First click expands: the list shows and the label reads "收起"; the next click
            // collapses it and restores "查看更多".
            if (isMore) {
                isMore = false;
                rvSnowList.setVisibility(View.VISIBLE);//列表显示
                tvMore.setText("收起");
            } else {
                isMore = true;
                rvSnowList.setVisibility(View.GONE);//列表隐藏
                tvMore.setText("查看更多");
            }
        });
        // Opens the trail map full screen only when a trail image URL is present; otherwise the
        // click does nothing.
        ivSnoFielRoad.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(skiInfoData.info.ski_list.slideway_img)) {
                //跳转大图
                Intent intent = new Intent(baseAct, BigPhotoViewActivity.class);
                // BigPhotoViewActivity gets a one-element list under "img_BigList", built with an
                // anonymous ArrayList subclass.
                intent.putStringArrayListExtra("img_BigList", new ArrayList<String>() {
                    {
                        add(skiInfoData.info.ski_list.slideway_img);
                    }
                });
                startActivity(intent);
            }
        });
        //上拉加载更多
        refreshLayout.setEnableRefresh(false);
        // Pull-down refresh is off, so this is the only paging path. With total_page 2, the first
        // pull asks for page 2, and the next makes page 3, shows the toast and sends nothing. page
        // keeps rising on later pulls, so paging stays ended.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            if (page > total_page) {
                showToastShort("没有更多数据了！");
                refreshLayout.finishLoadMore();
            } else
                getData();
        });
    }

    @Override
    protected void initTitleView() {
        // The screen draws its own back button in the header, so the base title bar is hidden.
        hidetitle();
    }


    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 点击-评论
            case R.id.btnSubmit:
                // Writing a comment needs a logged-in user; the resort id rides in the shared
                // bundle.
                if (!BaseApplication.isUserLogin()) {
                    gotoLogin();
                    return;
                }
                bundle.putString("ski_id", ski_id);
                StartActivity(ReleaseCommentActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 获取雪场数据
     */
    private void getData() {
        // map is shared and reused, so each call overwrites the same four keys rather than adding
        // new ones.
        map.put("page", page);
        map.put("sid", ski_id);
        // The stored "Latitude" goes out as x_coord and "Longitude" as y_coord, with fixed default
        // values when none are stored.
        map.put("x_coord", sharedPreferencesHelper.getString("Latitude", "39.95177687244983"));
        map.put("y_coord", sharedPreferencesHelper.getString("Longitude", "116.4274126332977"));
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getSkiInfo(map).enqueue(
                        new RetrofitCallback<SkiInfoDataBean>(baseAct) {
                            @Override
                            public void onRes(Call<WrapperRspEntity<SkiInfoDataBean>> call, Response<WrapperRspEntity<SkiInfoDataBean>> response) {
                                // Only a status equal to RetrofitManager.CODE updates the screen;
                                // any other status just ends the refresh and load-more indicators.
                                if (response.body().getStatus() == RetrofitManager.CODE) {
                                    if (response.body().getData() == null) {
                                        showToastShort("获取数据失败");
                                        return;
                                    }
                                    // Without info, nothing in the header, the paging count or the
                                    // comment list changes for this response.
                                    if (response.body().getData().info != null) {
                                        total_page = response.body().getData().total_page;
                                        skiInfoData = response.body().getData();
                                        // Every successful page, not just the first, re-sends the
                                        // bean to the handler and re-runs AddSkiInfo, so the
                                        // header and ticket panels are redrawn for each page.
                                        Message mes = new Message();
                                        mes.obj = skiInfoData;
                                        handler.sendMessage(mes);
                                        AddSkiInfo(skiInfoData);
                                    }
                                    // Runs after AddSkiInfo, so comments added for this page are
                                    // shown; on the first response it refreshes the adapter just
                                    // set on rvList.
                                    if (commonAdapter != null) {
                                        commonAdapter.notifyDataSetChanged();
                                    }
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }

                            @Override
                            public void onErr(Call<WrapperRspEntity<SkiInfoDataBean>> call, Throwable t) {
                                // Passing false marks the refresh and load more as failed; page
                                // keeps the value it was raised to.
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                );
    }

    //list-item-top-data
    private void AddSkiInfo(SkiInfoDataBean skiInfoOneData) {
        // Fills the header from one response, then merges the comments and sets up their adapter
        // the first time; it reads info and info.ski_list with no null checks.
        imageLoader.displayImage(baseAct, skiInfoOneData.info.img, ivPic);
        if (!TextUtils.isEmpty(skiInfoOneData.info.name)) {
            tvSkiName.setText(skiInfoOneData.info.name);
        }
        if (skiInfoOneData.info.weather != null) {
            // With temperature 5, direction 北, power 3 and weather 晴, the line reads "5℃   北风3级
            // 晴".
            tvSkiNameItem.setText(skiInfoOneData.info.weather.temperature + "℃   " + skiInfoOneData.info.weather.winddirection + "风"
                    + skiInfoOneData.info.weather.windpower + "级   " + skiInfoOneData.info.weather.weather);
        }
        if (!TextUtils.isEmpty(skiInfoOneData.info.address)) {
            tvLocation.setText(skiInfoOneData.info.address);
        }
        tvDistance.setText(skiInfoOneData.info.distance + " km");
        //列表-数据
        if (!TextUtils.isEmpty(skiInfoOneData.info.skiIntro)) {
            tvSnoFielInfo.setText("" + skiInfoOneData.info.skiIntro);
        }
        // The trail-map row appears only with an image URL, and its click handler checks the same
        // field again.
        if (!TextUtils.isEmpty(skiInfoOneData.info.ski_list.slideway_img)) {
            llSnoFielRoad.setVisibility(View.VISIBLE);
            imageLoader.displayImage(baseAct, skiInfoOneData.info.ski_list.slideway_img, ivSnoFielRoad);
        } else {
            llSnoFielRoad.setVisibility(View.GONE);
        }
        //雪道
        if (!TextUtils.isEmpty(skiInfoOneData.info.spnum)) {
            tvSnoFielRoadNum.setText(skiInfoOneData.info.spnum + "条");
        } else tvSnoFielRoadNum.setVisibility(View.GONE);
        // Each known level sets its own count. Any other name resets all three to "未知", including
        // levels set earlier in the loop, so the order of entries decides the result.
        for (SkiInfoInfoSkiListSlidewayBean bean : skiInfoOneData.info.ski_list.slideway) {
            switch (bean.name) {
                case "初级":
                    tvSnoFielRoadPrimary.setText(bean.number + " 条");
                    break;
                case "中级":
                    tvSnoFielRoadIntermediate.setText(bean.number + " 条");
                    break;
                case "高级":
                    tvSnoFielRoadSenior.setText(bean.number + " 条");
                    break;
                // For example, [初级 3, 其他] leaves all three labels at "未知", while [其他, 初级 3] leaves
                // 初级 at "3 条" and the others at "未知".
                default:
                    tvSnoFielRoadPrimary.setText("未知");
                    tvSnoFielRoadIntermediate.setText("未知");
                    tvSnoFielRoadSenior.setText("未知");
                    break;
            }

        }
        //配套
        for (SkiInfoInfoSkiListEquipmentBean bean : skiInfoOneData.info.ski_list.equipment) {
            // Only the names 缆车 and 索道 set counts; as with the trails, any other name clears both
            // labels, whatever came before it.
            switch (bean.name) {
                case "缆车":
                    tvSnoFielCableCar.setText(bean.number + " 条");
                    break;
                case "索道":
                    tvSnoFielCableway.setText(bean.number + " 条");
                    break;
                default:
                    tvSnoFielCableway.setText("");
                    tvSnoFielCableCar.setText("");
                    break;
            }
        }
        //核心特征
        if (skiInfoOneData.info.ski_list.feature != null && skiInfoOneData.info.ski_list.feature.size() > 0 && skiInfoOneData.info.ski_list.feature.get(0) != null) {
            tvSnoFielCharacteristic.setText(skiInfoOneData.info.ski_list.feature.get(0));
        } else {
            // Only the first feature is shown; a null or empty feature list, or a null first
            // entry, shows the placeholder.
            tvSnoFielCharacteristic.setText("暂无数据");
        }
        //用户评论
        if (skiInfoOneData.news != null && skiInfoOneData.news.size() > 0) {
            // The skiInfoNews null check can never fail, since the field is set once at
            // declaration and only cleared or appended to.
            if (skiInfoNews != null && page == 1) {
                // The first page replaces the list and later pages append to it. A page with no
                // comments keeps the current list.
                skiInfoNews.clear();
            }
            skiInfoNews.addAll(skiInfoOneData.news);
        }

        // The adapter is built and set on rvList once. Later responses only change skiInfoNews,
        // and onRes notifies commonAdapter.
        if (commonAdapter != null) {
            return;
        }
        // Row data is read from skiInfoNews, the list passed in here, not from the bean argument.
        commonAdapter = new CommonAdapter<SkiInfoNewsBean>(this, R.layout.activity_snow_field_info_item, skiInfoNews) {
            @Override
            protected void convert(ViewHolder holder, SkiInfoNewsBean bean, int position) {
                CircleImageView iv_User_pic = holder.getView(R.id.iv_User_pic);
                RatingBar ratingBar = holder.getView(R.id.ratingBar);
                // The position here is taken as two more than the comment's index in skiInfoNews,
                // so position 2 shows the first comment; changing rvList's header rows would shift
                // which comment each row shows.
                imageLoader.displayCircleImage(baseAct, skiInfoNews.get(position - 2).pic, iv_User_pic);
                if (!TextUtils.isEmpty(skiInfoNews.get(position - 2).nickname)) {
                    holder.setText(R.id.tvName, skiInfoNews.get(position - 2).nickname);
                }
                if (!TextUtils.isEmpty(skiInfoNews.get(position - 2).introduce)) {
                    holder.setText(R.id.tvContent, skiInfoNews.get(position - 2).introduce);
                }
                if (!TextUtils.isEmpty(skiInfoNews.get(position - 2).send_time)) {
                    holder.setText(R.id.tvTime, FormatCurrentData.getTimeRange(skiInfoNews.get(position - 2).send_time));
                }
                if (!TextUtils.isEmpty(skiInfoNews.get(position - 2).tota_eval)) {
                    // tota_eval must be numeric text, since Float.parseFloat throws
                    // NumberFormatException on anything else.
                    ratingBar.setRating(Float.parseFloat(skiInfoNews.get(position - 2).tota_eval));
                }
            }
        };
        //setAdapter
        rvList.setAdapter(commonAdapter);
    }

    @Override
    public void onBackPressed() {
        // finish() follows the base back handling, so leaving by the header's back arrow or the
        // system back key ends this screen the same way.
        super.onBackPressed();
        finish();
    }
}
