/*
 * Shows a season's month-by-month ski summary: a header with five totals and an animation area,
 * above an expandable list with one group per month. A season-selection EventBus message calls
 * getData, and the getChartMonth response goes through mHandler to handleMessage. handleMessage
 * fills the header from the season summary and rebuilds the list adapter from MonthData. initData
 * must run first, because it assigns the header text views that handleMessage writes to.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.eventbus.MessageEvent;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.skitrack.track_adapter.trackHistorySpecialAdapter;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryBean;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryMonthData;
import com.evrivex.pandaski.skitrack.track_utils.ExpandableListViewUtil;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class trackHistoryFragmentOne extends BaseFragment {


    /**
     * Creates the fragment with an empty argument Bundle; the season arrives later through events,
     * not arguments.
     */
    public static trackHistoryFragmentOne getInstance() {
        trackHistoryFragmentOne fragment = new trackHistoryFragmentOne();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    BarChart mBarChart;
    /**
     * Looked up from the header in initData, not by binding.
     */
    LottieAnimationView LottieAnimation;

    @BindView(R.id.LvExpandable)
    ExpandableListView LvExpandable;
    /**
     * Header's animation area, found in initData; a different view from rlAnimationDefault, which
     * binding takes from the fragment root with the same id.
     */
    RelativeLayout rlAnimation;

    @BindView(R.id.llDefault)
    LinearLayout llDefault;

    @BindView(R.id.tvDefaultContent)
    TextView tvDefaultContent;

    @BindView(R.id.rlAnimation)
    RelativeLayout rlAnimationDefault;

    /**
     * Header text views, assigned in initData and null before it runs.
     */
    private TextView tvTotalDistance, tvSlideTime, tvTime, tvMaxSpeed, tvMaxSlope;


    /**
     * Months of the last non-empty response; the same list is passed to both the adapter and
     * ExpandableListViewUtil.
     */
    private List<TrackHistoryMonthData> MonthData = new ArrayList<>();

    trackHistorySpecialAdapter historyAdapter;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TrackHistoryBean bean = (TrackHistoryBean) msg.obj;

            // Header totals come from getSkiSeasonsummary separately from the month list, so a
            // summary with no months still updates them.
            if (bean.getSkiSeasonsummary() != null) {
                tvSlideTime.setText("" + bean.getSkiSeasonsummary().getDaynum());
                tvTotalDistance.setText("" + bean.getSkiSeasonsummary().getAllskidistance());
                tvMaxSpeed.setText("" + bean.getSkiSeasonsummary().getMaxspeed());
                tvMaxSlope.setText("" + bean.getSkiSeasonsummary().getMaxsplope());
                tvTime.setText("" + bean.getSkiSeasonsummary().getTimes());
            }
            if ((bean.getMonthData() != null) && (bean.getMonthData().size() > 0)) {
                // Cleared before addAll so a new season replaces the months instead of appending
                // to them.
                if ((MonthData != null) && MonthData.size() > 0) {
                    MonthData.clear();
                }
                MonthData.addAll(bean.getMonthData());
                // A new adapter and click helper are built for every response rather than
                // notifying the old adapter.
                historyAdapter = new trackHistorySpecialAdapter(mActivity, MonthData);

                LvExpandable.setAdapter(historyAdapter);
                // Group 0 is expanded by default; the enclosing size check guarantees that a group
                // 0 exists.
                LvExpandable.expandGroup(0);
                ExpandableListViewUtil util = new ExpandableListViewUtil(mActivity, LvExpandable, historyAdapter, MonthData);
                util.setExpandableListViewClickListener();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_history_fragment;
    }

    @Override
    public void initData() {
        // The header is inflated without a parent and added to the list. Its divider is hidden,
        // its animation area shown and its bar chart hidden, the reverse of the day fragment.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_track_history_fragment_title, null);
        LvExpandable.addHeaderView(view);
        View viewLine = view.findViewById(R.id.viewLine);
        viewLine.setVisibility(View.GONE);
        rlAnimation = view.findViewById(R.id.rlAnimation);
        LottieAnimation = view.findViewById(R.id.LottieAnimation);
        mBarChart = view.findViewById(R.id.mBarChart);
        tvSlideTime = view.findViewById(R.id.tvSlideTime);
        tvTotalDistance = view.findViewById(R.id.tvTotalDistance);
        tvMaxSpeed = view.findViewById(R.id.tvMaxSpeed);
        tvMaxSlope = view.findViewById(R.id.tvMaxSlope);
        tvTime = view.findViewById(R.id.tvTime);
        rlAnimation.setVisibility(View.VISIBLE);
        mBarChart.setVisibility(View.GONE);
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
     * Sends the season as skiSeason to getChartMonth; success needs a body, non-null data and
     * status RetrofitManager.CODE. On failure only the list and llDefault are toggled, so
     * rlAnimationDefault and tvDefaultContent keep whatever state they had last.
     */
    public void getData(Context mContext, String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("skiSeason", data);
        RetrofitManager.getInstance().createReq(BlogService.class).getChartMonth(map).enqueue(new RetrofitCallback<TrackHistoryBean>(mContext) {
            @Override
            public void onRes(Call<WrapperRspEntity<TrackHistoryBean>> call, Response<WrapperRspEntity<TrackHistoryBean>> response) {
                if ((response.body() != null) && (response.body().getData() != null) && (response.body().getStatus() == RetrofitManager.CODE)) {
                    LvExpandable.setVisibility(View.VISIBLE);
                    llDefault.setVisibility(View.GONE);
                    rlAnimationDefault.setVisibility(View.VISIBLE);
                    tvDefaultContent.setVisibility(View.GONE);
                    Message msg = new Message();
                    msg.obj = response.body().getData();
                    mHandler.sendMessage(msg);
                } else {
                    LvExpandable.setVisibility(View.GONE);
                    llDefault.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<TrackHistoryBean>> call, Throwable throwable) {

            }
        });
    }


    /**
     * Runs on the main thread; only the year-selection message is handled, and any other message
     * text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MyMessageThread(MessageEvent event) {
        if (event.getMessage() != null) {
            switch (event.getMessage()) {
                case "滑雪统计年份选择":
                    //发送请求，更改数据集合
                    if (!TextUtils.isEmpty(event.getContent())) {
                        // Null or empty content is skipped, so no request goes out without a
                        // season.
                        getData(mActivity, event.getContent());
                    }
                    break;
            }
        }
    }
}
