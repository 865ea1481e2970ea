/*
 * Shows a ski-season history screen: a list header with a bar chart and four summary fields, and
 * below it one row per day of the selected month. An EventBus post carrying a season string calls
 * getData, which requests monthly chart data and passes a successful body to mHandler.
 * handleMessage then refills MonthData, MonthDataItemTwo and MonthCount, rebuilds the adapter and
 * redraws the ColumnarChart. A second event carrying a bar position switches the summary fields
 * and day rows to that month. initData must run before either path, since both write into the
 * header views it looks up, and the generated binding class fills the remaining view fields.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.annotation.SuppressLint;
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

public class trackHistoryFragmentTwo extends BaseFragment {

    /**
     * Filled by the generated binding; rlAnimationDefault is the layout's rlAnimation view,
     * separate from the header's rlAnimation field below.
     */
    LinearLayout llDefault;
    TextView tvDefaultContent;
    XRecyclerView rvList;
    RelativeLayout rlAnimationDefault;
    private TextView tvTotalDistance;
    private TextView tvMaxSpeed;
    private TextView tvMaxSlope;
    private TextView tvTime;
    /**
     * Per-month bar data given to ColumnarChart; it is replaced whole on each response that
     * contains any.
     */
    private List<TrackHistoryMonthCount> MonthCount = new ArrayList<>();
    /**
     * One entry per month from the last response; index 0 is shown first, and event positions
     * index into it after subtracting one.
     */
    private List<TrackHistoryMonthData> MonthData = new ArrayList<>();
    /**
     * Day rows of the selected month; the adapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<TrackHistoryMonthDataItemTwo> MonthDataItemTwo = new ArrayList<>();
    /**
     * Created in handleMessage over MonthDataItemTwo; null until the first response that has month
     * data.
     */
    CommonAdapter commonAdapter;

    RelativeLayout rlAnimation;

    BarChart mBarChart;

    /**
     * The argument bundle is empty; the season arrives later by event, not through arguments.
     */
    public static trackHistoryFragmentTwo getInstance() {
        trackHistoryFragmentTwo mView = new trackHistoryFragmentTwo();
        Bundle paramLogin = new Bundle();
        mView.setArguments(paramLogin);
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_history_fragment;
    }

    @Override
    public void initData() {
        rvList.setVisibility(View.VISIBLE);
        // Pull-to-refresh and load-more are off, so new data arrives only through the season
        // event.
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        //添加头部View
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.activity_track_history_fragment_title, null);
        // Added as a list header, so the chart and summary scroll together with the day rows.
        rvList.addHeaderView(headView);
        View view = headView.findViewById(R.id.viewLine);
        view.setVisibility(View.VISIBLE);
        rlAnimation = (RelativeLayout) headView.findViewById(R.id.rlAnimation);
        // The header's own rlAnimation is hidden so the chart shows in its place.
        rlAnimation.setVisibility(View.GONE);
        mBarChart = (BarChart) headView.findViewById(R.id.mBarChart);
        mBarChart.setVisibility(View.VISIBLE);
        tvTotalDistance = (TextView) headView.findViewById(R.id.tvTotalDistance);
        tvMaxSpeed = (TextView) headView.findViewById(R.id.tvMaxSpeed);
        tvMaxSlope = (TextView) headView.findViewById(R.id.tvMaxSlope);
        tvTime = (TextView) headView.findViewById(R.id.tvTime);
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
     * The result is applied asynchronously, so after several calls the views show whichever
     * response is handled last.
     */
    public void getData(Context context, String skiSaon) {
        Map<String, Object> params = new HashMap<>();
        params.put("skiSeason", skiSaon);

        RetrofitManager.getInstance().createReq(BlogService.class).getChartMonth(params).enqueue(new RetrofitCallback<TrackHistoryBean>(context) {
            @Override
            public void onRes(Call<WrapperRspEntity<TrackHistoryBean>> call, Response<WrapperRspEntity<TrackHistoryBean>> response) {
                // A missing body, missing data or any status other than RetrofitManager.CODE all
                // fall back to the empty-state views.
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getStatus() == RetrofitManager.CODE) {
                        rvList.setVisibility(View.VISIBLE);
                        llDefault.setVisibility(View.GONE);
                        rlAnimationDefault.setVisibility(View.VISIBLE);
                        tvDefaultContent.setVisibility(View.GONE);
                        // The body goes through mHandler so the rebuild in handleMessage runs on
                        // the thread that created the handler.
                        Message message = new Message();
                        message.obj = response.body().getData();
                        mHandler.sendMessage(message);
                    } else {
                        rvList.setVisibility(View.GONE);
                        llDefault.setVisibility(View.VISIBLE);
                        rlAnimationDefault.setVisibility(View.GONE);
                        tvDefaultContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    rvList.setVisibility(View.GONE);
                    llDefault.setVisibility(View.VISIBLE);
                    rlAnimationDefault.setVisibility(View.GONE);
                    tvDefaultContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<TrackHistoryBean>> call, Throwable t) {
            }
        });
    }

    /**
     * Runs on the main thread, so it may update views directly; the event's message string selects
     * the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent event) {
        if (event.getMessage() == null) {
            return;
        }

        switch (event.getMessage()) {
            case "滑雪统计年份选择":
                // An empty season string is ignored and no request is sent.
                if (!TextUtils.isEmpty(event.getContent())) {
                    getData(mActivity, event.getContent());
                }
                break;
            case "数据统计（月）":
                // Positions are one-based here: position 1 shows MonthData.get(0), the month
                // handleMessage displays by default.
                int position = event.getPosition() - 1;
                tvTotalDistance.setText("" + MonthData.get(position).getSummary().getAlldistance());
                tvMaxSpeed.setText("" + MonthData.get(position).getSummary().getMaxspeed());
                tvMaxSlope.setText("" + MonthData.get(position).getSummary().getMaxslope());
                tvTime.setText("" + MonthData.get(position).getSummary().getTime());
                if (MonthDataItemTwo != null && MonthDataItemTwo.size() > 0) {
                    MonthDataItemTwo.clear();
                }
                // Refilling the shared list in place lets commonAdapter see the new month after
                // notifyDataSetChanged.
                MonthDataItemTwo.addAll(MonthData.get(position).getEveryday());
                commonAdapter.notifyDataSetChanged();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TrackHistoryBean rspEntity = (TrackHistoryBean) msg.obj;
            // A missing or empty month list leaves the current rows, summary and adapter
            // untouched.
            if (rspEntity.getMonthData() != null && rspEntity.getMonthData().size() > 0) {
                if (MonthData != null && MonthData.size() > 0) {
                    MonthData.clear();
                }
                if (MonthDataItemTwo != null && MonthDataItemTwo.size() > 0) {
                    MonthDataItemTwo.clear();
                }
                MonthData.addAll(rspEntity.getMonthData());
                // Month 0 is shown by default, which matches event position 1.
                MonthDataItemTwo.addAll(MonthData.get(0).getEveryday());
                tvTotalDistance.setText("" + MonthData.get(0).getSummary().getAlldistance());
                tvMaxSpeed.setText("" + MonthData.get(0).getSummary().getMaxspeed());
                tvMaxSlope.setText("" + MonthData.get(0).getSummary().getMaxslope());
                tvTime.setText("" + MonthData.get(0).getSummary().getTime());
                // A new adapter is created for each response, over the same MonthDataItemTwo list.
                commonAdapter = new CommonAdapter<TrackHistoryMonthDataItemTwo>(mActivity, R.layout.activity_track_history_fragment_item_1, MonthDataItemTwo) {
                    @Override
                    protected void convert(ViewHolder holder, TrackHistoryMonthDataItemTwo o, int pos) {
                        // The item o is unused; rows read MonthDataItemTwo at pos - 2, so pos 2
                        // shows the first day and pos 3 the second.
                        holder.setText(R.id.tvDate, MonthDataItemTwo.get(pos - 2).getDay());
                        holder.setText(R.id.tvDistance, MonthDataItemTwo.get(pos - 2).getAlldistance());
                        // Html.fromHtml turns the character reference into a single character that
                        // is placed before the max speed and its unit.
                        holder.setText(R.id.tvAllTime, Html.fromHtml("&#xe690") + " " + MonthDataItemTwo.get(pos - 2).getMaxspeed() + " 公里/小时");
                        holder.setText(R.id.tvSlideDownTime, Html.fromHtml("&#xe630") + " " + MonthDataItemTwo.get(pos - 2).getFallraisetimes() + " 次");
                    }
                };
                rvList.setAdapter(commonAdapter);
            }
            // This runs even when the response had no months, reattaching the listener to the
            // adapter from an earlier response.
            if (commonAdapter != null) {
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        String userId = SharedPreferencesHelper.getInstance(mActivity).getString("user_id", "");
                        bundle.putString("form", "数据汇总");
                        // Opens the day detail page for the tapped row using the same pos - 2
                        // offset as convert; the stored user_id fills both user parameters.
                        bundle.putString("url", "https://www.trackapp.example/v13/track/Daydetail.php?user_id=" + userId + "&day=" + MonthDataItemTwo.get(position - 2).getSkiday() + "&&other_uid=" + sharedPreferencesHelper.getString("user_id", ""));
                        ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
            // The chart is redrawn only when the response has month counts; otherwise the old bars
            // stay.
            if (rspEntity.getMonthCount() != null && rspEntity.getMonthCount().size() > 0) {
                if (MonthCount != null && MonthCount.size() > 0) {
                    MonthCount.clear();
                }
                MonthCount.addAll(rspEntity.getMonthCount());
                // The fourth argument is the same key that MyMessageThread matches for month
                // selection.
                ColumnarChart columnarChart = new ColumnarChart(mActivity, mBarChart, MonthCount, "数据统计（月）");
                columnarChart.ColumnarChartInit();
            }
        }
    };
}
