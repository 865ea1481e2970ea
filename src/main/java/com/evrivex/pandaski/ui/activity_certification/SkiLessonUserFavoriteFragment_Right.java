/*
 * Shows the user's favorite questions and lets the user clear them. Each resume calls getData,
 * whose callback writes the new and total counts into the header, refills the shared dataList and
 * switches between the list and the empty-state view. The header counts open the answer screen in
 * collect mode 1 or 2. The clear button goes through a reusable confirmation dialog before
 * postCollect sends collect=3. getData's callback writes to the header views and the adapter that
 * initData creates.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_certification.adapter.SpeciaExerciseAdapter;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerListBean;
import com.evrivex.pandaski.ui.activity_certification.bean.CollectlistBean;
import com.evrivex.pandaski.ui.activity_certification.bean.TypeListBean;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.Constant;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.view.PromptDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：我的收藏
 */
public class SkiLessonUserFavoriteFragment_Right extends BaseFragment {

    /**
     * Views assigned by SkiLessonUserFavoriteFragment_Right_ViewBinding, left package-private so
     * that class can write them and null them again on unbind.
     */
    ImageView ivDefault;
    TextView tvDefault_Up;
    TextView tvDefault_Down;
    Button btnDefault;
    XRecyclerView rvList;
    Button btnClear;
    View DefaultView;

    /**
     * Header counters made in initData: getData writes the server counts here, and the click
     * listeners read the text back to decide whether to navigate.
     */
    private TextView tvCount_Left,tvCount_Right;
    SpeciaExerciseAdapter exerciseAdapter;
    /**
     * The adapter receives this list, and getData later changes the same list in place and calls
     * notifyDataSetChanged, so the reference itself is never replaced.
     */
    private List<TypeListBean> dataList = new ArrayList<>();

    /**
     * Creates the fragment with answerList stored as a parcelable argument under the key
     * "UserFavorite".
     */
    public static SkiLessonUserFavoriteFragment_Right getInstance(AnswerListBean answerList) {
        SkiLessonUserFavoriteFragment_Right fragment = new SkiLessonUserFavoriteFragment_Right();
        Bundle bundle = new Bundle();
        bundle.putParcelable("UserFavorite", answerList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads on every resume, so coming back from another screen fetches the counts and list
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void initData() {
        getArguments();
        // Empty-state texts and picture: no favorites yet, favorited questions are recorded here,
        // and a button to start practising.
        ivDefault.setImageResource(R.mipmap.pic_my_collection_empty);
        tvDefault_Up.setText("暂时未发现收藏");
        tvDefault_Down.setText("你的收藏题目会自动记录在这里");
        btnDefault.setText("我要刷题");
        rvList.setVisibility(View.VISIBLE);
        rvList.setPullRefreshEnabled(false);//禁用下拉
        rvList.setLoadingMoreEnabled(false);//禁用上拉
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        exerciseAdapter =
            new SpeciaExerciseAdapter(mActivity, "我的收藏", R.layout.activity_skilesson_universal_view_3, dataList);

        // Header inflated without a parent and added before setAdapter; it holds the newest and
        // all-favorites counters and the section title.
        View mHeadView = LayoutInflater.from(mActivity).inflate(R.layout.activity_skilesson_universal_view_1, null);
        rvList.addHeaderView(mHeadView);
        ImageView ivNum = mHeadView.findViewById(R.id.ivNum);
        tvCount_Left = mHeadView.findViewById(R.id.tvCount_Left);
        TextView tvContent_Left = mHeadView.findViewById(R.id.tvContent_Left);//最新收藏
        tvCount_Right = mHeadView.findViewById(R.id.tvCount_Right);
        TextView tvContent_Right = mHeadView.findViewById(R.id.tvContent_Right);//全部收藏
        TextView tvTitleMinor = mHeadView.findViewById(R.id.tvTitleMinor);

        // The ivNum marker is shown only while the global count 收藏数 is above zero. It is read once
        // here and getData does not update it.
        if (Constant.UserHomeNum.收藏数 > 0) {
            ivNum.setVisibility(View.VISIBLE);
        } else {
            ivNum.setVisibility(View.INVISIBLE);
        }
        tvContent_Left.setText("最新收藏");
        tvContent_Right.setText("全部收藏");
        tvTitleMinor.setText("收藏详情");

        rvList.setAdapter(exerciseAdapter);

        // Only text of exactly "0" blocks navigation. Any other text, such as "5", opens the
        // answer screen with Category 6 and Collect 1 in the inherited bundle.
        tvCount_Left.setOnClickListener(v -> {
            if(!("0".equals(tvCount_Left.getText().toString()))){
                bundle.putInt("Category", 6);
                bundle.putInt("Collect", 1);//最新收藏题目
                AnswerListBean.modeType = false;
                ActivityUtils.startActivityForBundleData(mActivity, SkiLessonAnswerActivity.class, bundle);
            }
        });

        // Same check as the left counter, but it launches with Collect 2 for all favorites.
        tvCount_Right.setOnClickListener(v -> {
            if(!("0".equals(tvCount_Right.getText().toString()))){
                bundle.putInt("Category", 6);
                bundle.putInt("Collect", 2);
                AnswerListBean.modeType = false;
                ActivityUtils.startActivityForBundleData(mActivity, SkiLessonAnswerActivity.class, bundle);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skilesson_user_favorite_fragment;
    }

    /**
     * Click target for btnDefault and btnClear, wired by the binding class. Clear goes through the
     * confirmation dialog, and the default button opens the answer screen with Category 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClear://清空收藏
                isDetermine();
                break;
            case R.id.btnDefault://准备做题
                bundle.putInt("Category", 1);
                AnswerListBean.modeType = false;
                ActivityUtils.startActivityForBundleData(mActivity, SkiLessonAnswerActivity.class, bundle);
                break;
        }
    }

    //我的收藏列表
    private void getData() {
        // The shared map is cleared first so keys from an earlier request, such as collect=3, are
        // not sent along with tag=collect.
        map.clear();
        map.put("tag", "collect");

        RetrofitManager.getInstance().createReq(BlogService.class).getCollectlist(map)
            .enqueue(new Callback<WrapperRspEntity<CollectlistBean>>() {
                @Override
                public void onResponse(Call<WrapperRspEntity<CollectlistBean>> call,
                                       Response<WrapperRspEntity<CollectlistBean>> response) {
                    // Success needs a non-null body whose status equals RetrofitManager.CODE;
                    // every other outcome, including null data, ends in the empty state.
                    if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                        if (response.body().getData() != null) {
                            // The counts are set before the list check, so an empty type list
                            // still updates them, but rvList, and with it the header, is then
                            // hidden.
                            tvCount_Left.setText(response.body().getData().getNew_num());
                            tvCount_Right.setText(response.body().getData().getAll_num());

                            // A non-empty type list replaces the dataList contents and shows the
                            // list. A null or empty list shows the empty state and leaves the old
                            // entries in dataList.
                            if (response.body().getData().getType() != null && response.body().getData().getType().size() > 0) {//收藏列表
                                dataList.clear();
                                dataList.addAll(response.body().getData().getType());
                                exerciseAdapter.notifyDataSetChanged();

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
                public void onFailure(Call<WrapperRspEntity<CollectlistBean>> call, Throwable t) {
                    // A network failure is logged and shown as the empty state; the header counts
                    // keep their previous text.
                    LogUtil.error("返回数据异常，请稍后再试");
                    DefaultView_visible_or_gone(false);
                }
            });
    }

    //清空收藏
    private void postCollect() {
        // The map is cleared so tag=collect from getData is not sent with the clear request.
        map.clear();
        map.put("collect", 3);

        RetrofitManager.getInstance().createReq(BlogService.class).postCollect(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                // On success only the visibility changes. dataList and the counters are refreshed
                // by the next getData.
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    LogUtil.error("收藏已清空");
                    //初始化页面
                    DefaultView_visible_or_gone(false);
                } else {
                    LogUtil.error("收藏清空失败");
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

            }
        });
    }

    /**
     * true shows the list and the clear button and hides the empty view; false does the reverse.
     * Because the header lives inside rvList, false also hides the counters.
     */
    private void DefaultView_visible_or_gone(boolean tof) {//true显示数据，false隐藏数据
        if (tof) {
            DefaultView.setVisibility(View.GONE);
            btnClear.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            DefaultView.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    /**
     * Created on first use and kept, so later calls only show the same dialog again.
     */
    private PromptDialog dialog;
    public void isDetermine() {
        if (null == dialog) {
            // The first listener only dismisses. The second enqueues postCollect and then
            // dismisses at once, without waiting for the reply.
            dialog = new PromptDialog(mActivity, R.style.DialogTheme, "是否确定清空？", v -> {
                dialog.dismiss();
            }, v -> {
                postCollect();
                dialog.dismiss();
            });
            dialog.show();
            //设置窗口宽度为充满全屏
            Display d = mActivity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = d.getWidth();
            dialog.getWindow().setAttributes(p);
        } else {
            dialog.show();
        }
    }

}
