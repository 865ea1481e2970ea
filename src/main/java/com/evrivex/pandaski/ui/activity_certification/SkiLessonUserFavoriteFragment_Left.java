/*
 * Shows the user's wrong-answer questions grouped by type, under a header that holds the newest
 * and total counts, and lets the user clear them. initData builds the list and header once, and
 * every onResume calls getData. getData refills dataList and switches between the list and the
 * empty placeholder through DefaultView_visible_or_gone. The clear button opens a confirm dialog
 * whose confirm path posts the clear request. Taps on the counts or on the placeholder button
 * write their choice into the inherited bundle and open the answer activity.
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

public class SkiLessonUserFavoriteFragment_Left extends BaseFragment {
    TextView tvDefault_Up;
    TextView tvDefault_Down;
    Button btnDefault;
    XRecyclerView rvList;
    ImageView ivDefault;
    Button btnClear;
    View DefaultView;
    /**
     * Both count labels live in the list header, not in the fragment layout, so initData assigns
     * them instead of the view binding.
     */
    private TextView tvCount_Left;
    private TextView tvCount_Right;

    /**
     * The adapter holds this same list. It is cleared and refilled in place and the adapter
     * notified; the field is never reassigned.
     */
    private List<TypeListBean> dataList = new ArrayList<>();
    SpeciaExerciseAdapter exerciseAdapter;
    /**
     * Created on the first clear request and reused after that.
     */
    private PromptDialog dialog;


    /**
     * The argument is stored under the key UserFavorite even when it is null, which is what the
     * activity passes.
     */
    public static SkiLessonUserFavoriteFragment_Left getInstance(AnswerListBean answerListBean) {
        SkiLessonUserFavoriteFragment_Left skiLessonUserFavoriteFragment_Left = new SkiLessonUserFavoriteFragment_Left();
        Bundle bundle = new Bundle();
        bundle.putParcelable("UserFavorite", answerListBean);
        skiLessonUserFavoriteFragment_Left.setArguments(bundle);
        return skiLessonUserFavoriteFragment_Left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skilesson_user_favorite_fragment;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDefault:
                bundle.putInt("Category", 1);// 题库分类
                // modeType is a static flag shared across screens, so it is reset to false before
                // every launch from this fragment.
                AnswerListBean.modeType = false;
                ActivityUtils.startActivityForBundleData(mActivity, SkiLessonAnswerActivity.class, bundle);
                break;
            case R.id.btnClear:
                isDetermine();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void initData() {
        getArguments();
        ivDefault.setImageResource(R.mipmap.pic_my_fault_empty);
        tvDefault_Up.setText("你很棒还没有错题");
        tvDefault_Down.setText("你的错题会自动记录在这里");
        btnDefault.setText("我要刷题");
        rvList.setVisibility(View.VISIBLE);
        // Pull-to-refresh and load-more are both off, so only getData on resume refreshes the
        // list.
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // 普通适配器
        exerciseAdapter = new SpeciaExerciseAdapter(mActivity, "我的错题", R.layout.activity_skilesson_universal_view_3, dataList);
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.activity_skilesson_universal_view_1, null);
        rvList.addHeaderView(inflate);
        ImageView ivNum = inflate.findViewById(R.id.ivNum);
        tvCount_Left = inflate.findViewById(R.id.tvCount_Left);
        TextView tvContent_Left = inflate.findViewById(R.id.tvContent_Left);
        tvCount_Right = inflate.findViewById(R.id.tvCount_Right);
        TextView tvContent_Right = inflate.findViewById(R.id.tvContent_Right);
        TextView tvTitleMinor = inflate.findViewById(R.id.tvTitleMinor);
        // The indicator reads this static count only here, not in getData, so a resume does not
        // update it.
        if (Constant.UserHomeNum.错题数 > 0) {
            ivNum.setVisibility(View.VISIBLE);
        } else {
            ivNum.setVisibility(View.INVISIBLE);
        }
        tvContent_Left.setText("最新错题");
        tvContent_Right.setText("全部错题");
        tvTitleMinor.setText("错题详情");
        rvList.setAdapter(exerciseAdapter);

        tvCount_Left.setOnClickListener(view -> {
            // A count showing "0" means there is nothing to open, so the tap is ignored. For
            // example, new_num "0" with all_num "5" lets only the right-hand count open the answer
            // screen.
            if (!"0".equals(tvCount_Left.getText().toString())) {
                // Collect 1 goes with the newest-wrong label, and the right-hand count sends
                // Collect 2 for the all-wrong label.
                bundle.putInt("Category", 3);
                bundle.putInt("Collect", 1);
                AnswerListBean.modeType = false;
                ActivityUtils.startActivityForBundleData(mActivity, SkiLessonAnswerActivity.class, bundle);
            }
        });
        tvCount_Right.setOnClickListener(view -> {
            if (!"0".equals(tvCount_Right.getText().toString())) {
                bundle.putInt("Category", 3);
                bundle.putInt("Collect", 2);
                AnswerListBean.modeType = false;
                ActivityUtils.startActivityForBundleData(mActivity, SkiLessonAnswerActivity.class, bundle);
            }
        });
    }

    // 请求数据
    private void getData() {
        // The inherited map is shared with postCollect, so it is cleared first to drop the other
        // request's keys.
        map.clear();
        map.put("tag", "error");
        RetrofitManager.getInstance().createReq(BlogService.class).getCollectlist(map).enqueue(new Callback<WrapperRspEntity<CollectlistBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<CollectlistBean>> call, Response<WrapperRspEntity<CollectlistBean>> response) {
                // The counts are set whenever the status matches RetrofitManager.CODE and data
                // exists, even if the type list turns out empty.
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE && response.body().getData() != null) {
                    tvCount_Left.setText(response.body().getData().getNew_num());
                    tvCount_Right.setText(response.body().getData().getAll_num());
                    // With no types, dataList keeps its previous items, but the list is hidden
                    // behind the placeholder.
                    if (response.body().getData().getType() != null && response.body().getData().getType().size() > 0) {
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
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<CollectlistBean>> call, Throwable t) {
                LogUtil.error("返回数据异常，请稍后再试");
                // A network failure shows the same placeholder as having no wrong answers.
                DefaultView_visible_or_gone(false);
            }
        });
    }

    // 清空错题
    private void postCollect() {
        map.clear();
        map.put("collect", 4);
        RetrofitManager.getInstance().createReq(BlogService.class).postCollect(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    LogUtil.error("错题已清空");
                    // Only visibility changes here. dataList and the count labels keep their old
                    // values until the next getData, which runs on the next onResume.
                    DefaultView_visible_or_gone(false);
                } else {
                    LogUtil.error("错题清空失败");
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                LogUtil.error("错题清空失败");
            }
        });
    }

    // 控制默认界面状态
    private void DefaultView_visible_or_gone(boolean b) {
        // Every response path calls this, so the clear button is shown only while the list is
        // visible.
        if (b) {
            DefaultView.setVisibility(View.GONE);
            btnClear.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            DefaultView.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    public void isDetermine() {
        if (dialog == null) {
            dialog = new PromptDialog(mActivity, R.style.DialogTheme, "是否确定清空？", this::OnCloseListener, this::OnCloseListener1);
            // The window attributes are read after show() and the width is widened to the full
            // screen width. The reused dialog keeps that width on later shows.
            dialog.show();
            Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = d.getWidth(); // 宽度设置为屏幕的宽度
            dialog.getWindow().setAttributes(p); // 设置生效
        } else {
            dialog.show();
        }
    }

    // 仅关闭对话框
    private void OnCloseListener(View view) {
        dialog.dismiss();
    }

    // 清空错题并关闭对话框
    private void OnCloseListener1(View view) {
        // The request is only enqueued here, and the dialog closes at once without waiting for the
        // server's reply.
        postCollect();
        dialog.dismiss();
    }
}
