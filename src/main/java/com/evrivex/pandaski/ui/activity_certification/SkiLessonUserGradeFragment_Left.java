/*
 * Shows the user's exam history. onCreate requests grade data once per instance. The callback
 * writes the questions-done and practice-day counts into the header and appends the grades to the
 * adapter's dataList, or else switches to the empty state. initData sets the empty-state texts,
 * hides the clear button and builds the list with its header. Unlike the favorites fragment, it
 * does not reload on resume.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_certification.adapter.UserGradeAdapter;
import com.evrivex.pandaski.ui.activity_certification.bean.GradeBean;
import com.evrivex.pandaski.ui.activity_certification.bean.GradeList;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：我的成绩
 */
public class SkiLessonUserGradeFragment_Left extends BaseFragment {

    /**
     * The same view set as the favorites fragment, from the shared layout; they are assigned
     * outside this class and used from initData on.
     */
    ImageView ivDefault;
    TextView tvDefault_Up;
    TextView tvDefault_Down;
    Button btnDefault;
    XRecyclerView rvList;
    Button btnClear;
    View DefaultView;

    /**
     * Header counters set in initData and written by the getData callback.
     */
    private TextView tvCount_Left, tvCount_Right;
    UserGradeAdapter gradeAdapter;
    private List<GradeList> dataList = new ArrayList<>();

    /**
     * The arguments are an empty bundle; nothing is passed in.
     */
    public static SkiLessonUserGradeFragment_Left getInstance() {
        SkiLessonUserGradeFragment_Left fragment = new SkiLessonUserGradeFragment_Left();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The request starts in onCreate. Its callback uses the header views and gradeAdapter that
     * initData creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }


    @Override
    protected void initData() {

        // Empty-state texts: no grades yet, take the certification exam, and a button to get
        // certified.
        ivDefault.setImageResource(R.mipmap.pic_my_ranking_empty);
        tvDefault_Up.setText("暂时未发现成绩");
        tvDefault_Down.setText("火速参加冰雪认证考试");
        btnDefault.setText("我要认证");
        // Hidden here, and DefaultView_visible_or_gone keeps it hidden in both states.
        btnClear.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        rvList.setPullRefreshEnabled(false);//禁用下拉
        rvList.setLoadingMoreEnabled(false);//禁用上拉

        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        gradeAdapter = new UserGradeAdapter(mActivity, R.layout.activity_skilesson_user_grade_item, dataList);

        // Same header layout as favorites, but with labels for questions done and total practice
        // days, and with the llBottem row made visible.
        View mHeadView = LayoutInflater.from(mActivity).inflate(R.layout.activity_skilesson_universal_view_1, null);
        rvList.addHeaderView(mHeadView);
        tvCount_Left = mHeadView.findViewById(R.id.tvCount_Left);
        TextView tvContent_Left = mHeadView.findViewById(R.id.tvContent_Left);//已做题
        tvCount_Right = mHeadView.findViewById(R.id.tvCount_Right);
        TextView tvContent_Right = mHeadView.findViewById(R.id.tvContent_Right);//累计刷题天数
        TextView tvTitleMinor = mHeadView.findViewById(R.id.tvTitleMinor);
        LinearLayout llBottem = mHeadView.findViewById(R.id.llBottem);
        tvContent_Left.setText("已做题");
        tvContent_Right.setText("累计刷题天数");
        tvTitleMinor.setText("历史成绩");
        llBottem.setVisibility(View.VISIBLE);

        rvList.setAdapter(gradeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skilesson_user_favorite_fragment;
    }

    /**
     * btnDefault opens the certification screen with the inherited bundle; btnClear only switches
     * to the empty state, with no server call.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClear:
                DefaultView_visible_or_gone(false);
                break;
            case R.id.btnDefault:
                ActivityUtils.startActivityForBundleData(mActivity, SkiLessonProofActivity.class, bundle);
                break;
        }
    }

    //获取成绩数据
    private void getData() {
        // Cleared so keys left by an earlier request are not sent; getGrade then receives an empty
        // map.
        map.clear();

        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .getGrade(map)
                .enqueue(new Callback<WrapperRspEntity<GradeBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<GradeBean>> call,
                                           Response<WrapperRspEntity<GradeBean>> response) {
                        // Success needs a non-null body with status RetrofitManager.CODE and
                        // non-null data; otherwise the empty state shows.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            if (response.body().getData() != null) {
                                // The counts update even when the grade list is empty, but rvList,
                                // which holds the header, is then hidden.
                                tvCount_Left.setText(response.body().getData().getQuestion_num());
                                tvCount_Right.setText(response.body().getData().getDay());

                                if (response.body().getData().getGrade() != null && response.body().getData().getGrade().size() > 0) {
                                    // Appended without clearing first; since getData runs once per
                                    // instance, dataList starts empty here.
                                    dataList.addAll(response.body().getData().getGrade());
                                    gradeAdapter.notifyDataSetChanged();
                                    DefaultView_visible_or_gone(true);
                                } else {
                                    DefaultView_visible_or_gone(false);
                                }
                            } else {
                                DefaultView_visible_or_gone(false);
                            }
                        } else {
                            DefaultView_visible_or_gone(false);
                        }

                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<GradeBean>> call, Throwable t) {
                        // A failure is logged and shown as the empty state; the counters keep
                        // whatever text they had.
                        LogUtil.error("返回数据异常，请稍后再试");
                        DefaultView_visible_or_gone(false);
                    }
                });
    }


    /**
     * true shows the list and false shows the empty view, and btnClear stays hidden either way.
     * Hiding rvList also hides the header counters.
     */
    private void DefaultView_visible_or_gone(boolean tof) {//true显示数据，false隐藏数据
        if (tof) {
            DefaultView.setVisibility(View.GONE);
            btnClear.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            DefaultView.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

}
