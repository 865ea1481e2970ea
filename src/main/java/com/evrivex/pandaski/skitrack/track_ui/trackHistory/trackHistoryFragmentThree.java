/*
 * Shows a ski season's weekly statistics: a bar chart and four summary figures in a list header,
 * and one row per day below it. A season-selection EventBus message triggers a network request,
 * and a successful response is passed through mHandler, which replaces the cached week and day
 * lists, fills the header from the first week, builds the adapter and draws the chart. A later
 * week-selection event swaps the header figures and the day rows for the chosen week, so it relies
 * on an earlier load having filled WeekData and created commonAdapter. Tapping a day row opens a
 * web page for that day.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryBean;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryMonthCount;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryMonthData;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryMonthDataItemTwo;
import com.evrivex.pandaski.skitrack.track_utils.ColumnarChart;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.SharedPreferencesHelper;
import com.github.mikephil.charting.charts.BarChart;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class trackHistoryFragmentThree extends BaseFragment {

    @BindView(R.id.rvList)
    XRecyclerView rvList;
    @BindView(R.id.llDefault)
    LinearLayout llDefault;
    @BindView(R.id.tvDefaultContent)
    TextView tvDefaultContent;
    //动画显示
    @BindView(R.id.rlAnimation)
    RelativeLayout rlAnimationDefault;

    /**
     * Not bound by ButterKnife; initData looks it up inside the inflated header view, so it stays
     * null until initData runs.
     */
    BarChart mBarChart;
    /**
     * The header's own view with id rlAnimation, kept hidden; the fragment-level view with the
     * same id is rlAnimationDefault, which getData toggles.
     */
    RelativeLayout rlAnimation;
    private TextView tvTotalDistance;
    private TextView tvMaxSpeed;
    private TextView tvMaxSlope;
    private TextView tvTime;

    /**
     * Stays null until a response with week data arrives, and is rebuilt on every such response.
     */
    CommonAdapter commonAdapter;

    //数据统计（周）
    private List<TrackHistoryMonthCount> WeekCount = new ArrayList<>();
    //每周的数据集合
    private List<TrackHistoryMonthData> WeekData = new ArrayList<>();
    //获得每一天的数据集合
    private List<TrackHistoryMonthDataItemTwo> WeekDataItemTwo = new ArrayList<>();


    public static trackHistoryFragmentThree getInstance() {
        trackHistoryFragmentThree sf = new trackHistoryFragmentThree();
        // An empty Bundle is set so the fragment's arguments are never null.
        sf.setArguments(new Bundle());
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_history_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy keep the fragment subscribed for its
        // whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initData() {
        rvList.setVisibility(View.VISIBLE);
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_track_history_fragment_title, null);
        // This header is one of the two leading list positions, with XRecyclerView's refresh
        // header, that convert and onItemClick subtract before indexing WeekDataItemTwo.
        rvList.addHeaderView(view);
        view.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
        rlAnimation = (RelativeLayout) view.findViewById(R.id.rlAnimation);
        rlAnimation.setVisibility(View.GONE);
        mBarChart = (BarChart) view.findViewById(R.id.mBarChart);
        mBarChart.setVisibility(View.VISIBLE);
        tvTotalDistance = (TextView) view.findViewById(R.id.tvTotalDistance);
        tvMaxSpeed = (TextView) view.findViewById(R.id.tvMaxSpeed);
        tvMaxSlope = (TextView) view.findViewById(R.id.tvMaxSlope);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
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

    //数据统计周的数据
    public void getData(Context mActivity, String SkiSeason) {
        Map<String, Object> request = new HashMap<>();
        request.put("skiSeason", SkiSeason);
        // The request carries a single key, skiSeason, holding the season string from the event.
        Call<WrapperRspEntity<TrackHistoryBean>> call = RetrofitManager.getInstance().createReq(BlogService.class).getChartWeek(
                request);
        call.enqueue(new RetrofitCallback<TrackHistoryBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<TrackHistoryBean>> call,
                              Response<WrapperRspEntity<TrackHistoryBean>> response) {
                // Success needs a body, non-null data and a status equal to RetrofitManager.CODE;
                // anything else hides the list and shows the default content instead.
                if (response.body() != null && response.body().getData() != null &&
                        response.body().getStatus() == RetrofitManager.CODE) {
                    rvList.setVisibility(View.VISIBLE);
                    llDefault.setVisibility(View.GONE);
                    rlAnimationDefault.setVisibility(View.VISIBLE);
                    tvDefaultContent.setVisibility(View.GONE);
                    // The bean travels in msg.obj, and handleMessage casts it back to
                    // TrackHistoryBean.
                    Message msg = new Message();
                    msg.obj = response.body().getData();
                    mHandler.sendMessage(msg);
                } else {
                    rvList.setVisibility(View.GONE);
                    llDefault.setVisibility(View.VISIBLE);
                    tvDefaultContent.setVisibility(View.VISIBLE);
                    rlAnimationDefault.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<TrackHistoryBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Built without a Looper argument, so messages are handled on the Looper of the thread that
     * constructed the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TrackHistoryBean rsp = (TrackHistoryBean) msg.obj;
            // When no week data comes back, the lists and the adapter keep their previous
            // contents.
            if (rsp.getWeekData() != null && rsp.getWeekData().size() > 0) {
                if (WeekData != null && WeekData.size() > 0) {
                    WeekData.clear();
                }
                if (WeekDataItemTwo != null && WeekDataItemTwo.size() > 0) {
                    WeekDataItemTwo.clear();
                }
                WeekData.addAll(rsp.getWeekData());
                if (WeekData != null && WeekData.size() > 0) {
                    // The first week is shown by default; for example, with three weeks returned,
                    // index 0 fills the header and its everyday list becomes the rows.
                    WeekDataItemTwo.addAll(WeekData.get(0).getEveryday());
                    tvTotalDistance.setText("" + WeekData.get(0).getSummary().getAlldistance());
                    tvMaxSpeed.setText("" + WeekData.get(0).getSummary().getMaxspeed());
                    tvMaxSlope.setText("" + WeekData.get(0).getSummary().getMaxslope());
                    tvTime.setText("" + WeekData.get(0).getSummary().getTime());
                }
                // The adapter wraps the WeekDataItemTwo list itself, so a later clear and addAll
                // on that list plus notifyDataSetChanged update the rows without a new adapter.
                commonAdapter = new CommonAdapter<TrackHistoryMonthDataItemTwo>(mActivity, R.layout.activity_track_history_fragment_item_1, WeekDataItemTwo) {
                    @Override
                    protected void convert(ViewHolder holder, TrackHistoryMonthDataItemTwo bean, int position) {
                        //位置包含刷新头和头部视图，需减2
                        holder.setText(R.id.tvDate, WeekDataItemTwo.get(position - 2).getDay());
                        holder.setText(R.id.tvSkiSnowName, WeekDataItemTwo.get(position - 2).getSkiname());
                        holder.setText(R.id.tvDistance, WeekDataItemTwo.get(position - 2).getAlldistance());

                        // A glyph from an HTML entity is prefixed, then the maximum speed and its
                        // unit.
                        holder.setText(R.id.tvAllTime, Html.fromHtml("&#xe690") + " " + WeekDataItemTwo.get(position - 2).getMaxspeed() + " 公里/小时");
                        holder.setText(R.id.tvSlideDownTime, Html.fromHtml("&#xe630") + " " + WeekDataItemTwo.get(position - 2).getFallraisetimes() + " 次");
                    }
                };
                rvList.setAdapter(commonAdapter);
            }
            // The listener is attached again on every handled message, including ones that built
            // no new adapter.
            if (commonAdapter != null) {
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Falls back to an empty string when no user id is stored.
                        String userId = SharedPreferencesHelper.getInstance(mActivity).getString("user_id", "");
                        bundle.putString("form", "数据汇总");
                        // The same position - 2 offset as in convert, so a tap at adapter position
                        // 2 opens the page for the skiday of WeekDataItemTwo index 0.
                        bundle.putString("url", "https://www.snowapp.example/v13/track/Daydetail.php?user_id=" + userId + "&day=" + WeekDataItemTwo.get(position - 2).getSkiday()
                                +"&&other_uid="+sharedPreferencesHelper.getString("user_id", ""));
                        ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            // The chart is redrawn only when weekCount is non-empty; its title is the same string
            // as the second event case label below.
            if (rsp.getWeekCount() != null && rsp.getWeekCount().size() > 0) {
                if (WeekCount != null && WeekCount.size() > 0) {
                    WeekCount.clear();
                }
                WeekCount.addAll(rsp.getWeekCount());
                new ColumnarChart(mActivity, mBarChart, WeekCount, "数据统计（周）").ColumnarChartInit();
            }
        }
    };

    /**
     * MAIN thread mode lets both cases touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent messageEvent) {
        if (messageEvent.getMessage() != null) {
            switch (messageEvent.getMessage()) {
                case "滑雪统计年份选择":
                    // An empty season string is ignored, so no request is sent.
                    if (!TextUtils.isEmpty(messageEvent.getContent())) {
                        getData(mActivity, messageEvent.getContent());
                    }
                    break;
                case "数据统计（周）":
                    // The event position is one-based: position 1 reads WeekData index 0 and
                    // position 3 reads index 2.
                    int position = messageEvent.getPosition()-1;
                    tvTotalDistance.setText("" + WeekData.get(position).getSummary().getAlldistance());
                    tvMaxSpeed.setText("" + WeekData.get(position).getSummary().getMaxspeed());
                    tvMaxSlope.setText("" + WeekData.get(position).getSummary().getMaxslope());
                    tvTime.setText("" + WeekData.get(position).getSummary().getTime());
                    if (WeekDataItemTwo != null && WeekDataItemTwo.size() > 0) {
                        WeekDataItemTwo.clear();
                    }
                    WeekDataItemTwo.addAll(WeekData.get(position).getEveryday());
                    // Requires commonAdapter to exist, which only happens after a response with
                    // week data.
                    commonAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
