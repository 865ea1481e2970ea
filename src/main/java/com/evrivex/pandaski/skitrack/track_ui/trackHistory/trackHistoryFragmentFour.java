/*
 * Shows a season's per-day ski statistics: a header with four totals and a daily bar chart, above
 * a list that holds one day's card. A season-selection EventBus message calls getData, and its
 * Retrofit response is passed through mHandler. handleMessage then fills DayData, shows the first
 * day in the header and the list, and rebuilds the chart from DayCount. A later event carrying the
 * chart's label picks a day by position, rewrites the header and swaps the single list item.
 * initData must run before any response, because it assigns the header views that handleMessage
 * and the event handler write to.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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

public class trackHistoryFragmentFour extends BaseFragment {

    /**
     * Creates the fragment with an empty argument Bundle; no code here reads arguments, so the
     * season comes only from events.
     */
    public static trackHistoryFragmentFour getInstance() {
        trackHistoryFragmentFour fragment = new trackHistoryFragmentFour();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Header views are assigned in initData from the inflated header rather than by binding, so
     * they stay null until initData has run.
     */
    private TextView tvMaxSpeed, tvTotalDistance, tvMaxSlope, tvTime;

    @BindView(R.id.rvList)
    XRecyclerView rvList;


    @BindView(R.id.llDefault)
    LinearLayout llDefault;

    @BindView(R.id.tvDefaultContent)
    TextView tvDefaultContent;

    /**
     * Bound to R.id.rlAnimation under the fragment's root view; the header inflated in initData
     * has its own view with the same id, which is held in rlAnimation.
     */
    @BindView(R.id.rlAnimation)
    RelativeLayout rlAnimationDefault;


    /**
     * Day counts of the last response that had any; ColumnarChart draws from this list.
     */
    private List<TrackHistoryMonthCount> DayCount = new ArrayList<>();
    /**
     * Every day of the last non-empty response, in the order the server sent; positions from chart
     * events index into this list.
     */
    private List<TrackHistoryMonthData> DayData = new ArrayList<>();
    /**
     * Backing list of the adapter, holding exactly one entry, the day on display, so the list
     * renders a single card.
     */
    private List<TrackHistoryMonthData> DayDataSingle = new ArrayList<>();

    CommonAdapter commonAdapter;


    BarChart mBarChart;
    RelativeLayout rlAnimation;


    /**
     * A Handler built with no Looper argument binds to the thread that creates the fragment; it
     * receives the TrackHistoryBean that getData posts on success.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TrackHistoryBean bean = (TrackHistoryBean) msg.obj;

            // The header and list are touched only when the response has day data; an empty list
            // leaves the previous season's values and adapter in place.
            if ((bean.getDayData() != null) && (bean.getDayData().size() > 0)) {

                if ((DayData != null) && DayData.size() > 0) {
                    // Cleared before addAll so a second season load replaces the days instead of
                    // appending to them.
                    DayData.clear();
                }
                if ((DayDataSingle != null) && DayDataSingle.size() > 0) {
                    DayDataSingle.clear();
                }
                DayData.addAll(bean.getDayData());
                // Index 0 is the first selection: with three days returned, the header and the
                // card show DayData.get(0) until a chart event picks another.
                DayDataSingle.add(DayData.get(0));
                tvTotalDistance.setText("" + DayData.get(0).getAlldistance());
                tvMaxSpeed.setText("" + DayData.get(0).getMaxspeed());
                tvMaxSlope.setText("" + DayData.get(0).getMaxslope());
                tvTime.setText("" + DayData.get(0).getTime());


                // A new adapter is built for each response over DayDataSingle, which the event
                // handler later changes in place before calling notifyDataSetChanged.
                commonAdapter = new CommonAdapter(mActivity, R.layout.activity_track_history_fragment_item_1, DayDataSingle) {

                    @Override
                    protected void convert(ViewHolder holder, Object item, int position) {
                        // Position is shifted by two relative to DayDataSingle, so position 2
                        // reads DayDataSingle.get(0).
                        holder.setText(R.id.tvDate, DayDataSingle.get(position - 2).getDay());

                        holder.setText(R.id.tvSkiSnowName, DayDataSingle.get(position - 2).getSkiname());
                        holder.setText(R.id.tvDistance, DayDataSingle.get(position - 2).getAlldistance());

                        // tvAllTime shows the max speed with a km/h suffix, not a duration, and
                        // tvSlideDownTime shows getFallraisetimes with a count suffix.
                        holder.setText(R.id.tvAllTime, Html.fromHtml("&#xe690") + " " + DayDataSingle.get(position - 2).getMaxspeed() + " 公里/小时");
                        holder.setText(R.id.tvSlideDownTime, Html.fromHtml("&#xe630") + " " + DayDataSingle.get(position - 2).getFallraisetimes() + " 次");
                    }
                };
                rvList.setAdapter(commonAdapter);

            }

            // commonAdapter exists only after some response had day data; the listener is attached
            // again on every message, including when the adapter was kept from an earlier load.
            if (commonAdapter != null) {
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Reads the stored user id from SharedPreferences, falling back to an
                        // empty string.
                        String user_id = SharedPreferencesHelper.getInstance(mActivity).getString("user_id", "");
                        bundle.putString("form", "数据汇总");
                        // The URL carries the stored user id twice, as user_id and as other_uid,
                        // plus the selected day's getSkiday. Position uses the same offset of two
                        // as convert, so a tap on the single card resolves to
                        // DayDataSingle.get(0).
                        bundle.putString("url", "https://www.snowapp.example/v13/track/Daydetail.php?user_id="+user_id+"&day=" + DayDataSingle.get(position - 2).getSkiday() + "&&other_uid="+sharedPreferencesHelper.getString("user_id", ""));
                        ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long clicks unconsumed.
                        return false;
                    }
                });
            }


            // The chart is rebuilt only when day counts arrive; the label passed to it is the same
            // string the event handler matches to change the selected day.
            if ((bean.getDayCount() != null) && (bean.getDayCount().size() > 0)) {

                if ((DayCount != null) && DayCount.size() > 0) {
                    DayCount.clear();
                }
                DayCount.addAll(bean.getDayCount());
                ColumnarChart chart = new ColumnarChart(mActivity, mBarChart, DayCount, "数据统计（日）");
                chart.ColumnarChartInit();


            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_history_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so MyMessageThread receives events for
        // the fragment's whole lifetime, including before its views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Pull-to-refresh and load-more are both disabled, so the list never reloads itself; the
        // data changes only through getData.
        rvList.setVisibility(View.VISIBLE);
        //去掉刷新动画
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));


        // The header is inflated without a parent and added to the list, so it scrolls with the
        // card; it holds the four totals and the bar chart.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_track_history_fragment_title, null);
        rvList.addHeaderView(view);
        View viewLine = view.findViewById(R.id.viewLine);
        viewLine.setVisibility(View.VISIBLE);

        // Hides the header's own animation area and shows the chart, the reverse of what the month
        // fragment does with the same header layout.
        rlAnimation = view.findViewById(R.id.rlAnimation);
        rlAnimation.setVisibility(View.GONE);
        mBarChart = view.findViewById(R.id.mBarChart);
        mBarChart.setVisibility(View.VISIBLE);
        tvTotalDistance = view.findViewById(R.id.tvTotalDistance);
        tvMaxSpeed = view.findViewById(R.id.tvMaxSpeed);
        tvMaxSlope = view.findViewById(R.id.tvMaxSlope);
        tvTime = view.findViewById(R.id.tvTime);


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

    /**
     * Sends the season string as skiSeason to getChartDay. Success needs a body, non-null data and
     * a status equal to RetrofitManager.CODE; the list is then shown and the bean handed to
     * mHandler. Any other response hides the list and shows the default placeholder with its text.
     */
    public void getData(Context mContext, String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("skiSeason", data);
        RetrofitManager.getInstance().createReq(BlogService.class).getChartDay(map).enqueue(new RetrofitCallback<TrackHistoryBean>(mContext) {
            @Override
            public void onRes(Call<WrapperRspEntity<TrackHistoryBean>> call, Response<WrapperRspEntity<TrackHistoryBean>> response) {
                if ((response.body() != null) && (response.body().getData() != null) && (response.body().getStatus() == RetrofitManager.CODE)) {
                    rvList.setVisibility(View.VISIBLE);
                    llDefault.setVisibility(View.GONE);
                    rlAnimationDefault.setVisibility(View.VISIBLE);
                    tvDefaultContent.setVisibility(View.GONE);
                    // The bean travels as msg.obj, and handleMessage casts it back without a type
                    // check, so only a TrackHistoryBean may be sent.
                    Message msg = new Message();
                    msg.obj = response.body().getData();
                    mHandler.sendMessage(msg);
                } else {
                    rvList.setVisibility(View.GONE);
                    llDefault.setVisibility(View.VISIBLE);
                    rlAnimationDefault.setVisibility(View.GONE);
                    tvDefaultContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<TrackHistoryBean>> call, Throwable throwable) {

            }
        });
    }


    /**
     * ThreadMode.MAIN delivers events on the main thread, so this method may write views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent event) {
        if (event.getMessage() != null) {
            String mMessage = event.getMessage();
            switch (mMessage) {
                case "滑雪统计年份选择":
                    //发送请求，更改数据集合
                    if (!TextUtils.isEmpty(event.getContent())) {
                        // Null or empty content is ignored, so no request is made without a
                        // season.
                        getData(mActivity, event.getContent());
                    }
                    break;
                case "数据统计（日）":
                    // Event positions count from one: position 3 reads DayData.get(2). DayData
                    // must already hold that index and commonAdapter must exist, which means a
                    // response with day data has arrived.
                    int position = event.getPosition() - 1;
                    tvTotalDistance.setText("" + DayData.get(position).getAlldistance());
                    tvMaxSpeed.setText("" + DayData.get(position).getMaxspeed());
                    tvMaxSlope.setText("" + DayData.get(position).getMaxslope());
                    tvTime.setText("" + DayData.get(position).getTime());


                    // The chosen day replaces the single entry and the existing adapter is
                    // notified rather than rebuilt, so its click listener stays attached.
                    if ((DayDataSingle != null) && DayDataSingle.size() > 0) {
                        DayDataSingle.clear();
                    }
                    DayDataSingle.add(DayData.get(position));
                    commonAdapter.notifyDataSetChanged();
                    break;
            }
        }


    }
}
