/*
 * Shows a two-column grid of special-exercise categories. onCreate starts an asynchronous
 * type-list request, and only a response with a body whose status equals RetrofitManager.CODE
 * reaches viewinit, which sets up the grid and its adapter. A failed call, a null body or any
 * other status leaves the RecyclerView without an adapter, so nothing is shown and no message
 * appears.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity_List;
import com.evrivex.pandaski.ui.activity_certification.adapter.SpeciaExerciseAdapter;
import com.evrivex.pandaski.ui.activity_certification.bean.TypeListBean;
import com.evrivex.pandaski.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkiLessonSpecialExerciseActivity extends BaseAct {

    RecyclerView rvList;

    /**
     * Created only when a successful response arrives; null until then.
     */
    SpeciaExerciseAdapter exerciseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomMenuHide();
        // The request is asynchronous; Retrofit on Android delivers the callback on the main
        // thread, so viewinit can touch views directly.
        getData();

    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("专项练习");
        getTvTextTitle().setTextColor(getResources().getColor(R.color.black));
        getCustomToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setIvLeftImage(R.mipmap.nav_icon_back_black);
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(v -> onBackPressed());

    }

    /**
     * Nothing to set up here; the grid is built in viewinit once data arrives.
     */
    @Override
    protected void initDetail() {
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_skilesson_special_exercise;
    }

    private void getData() {

        RetrofitManager.getInstance().createReq(BlogService.class)
                .getTypeList(map)
                .enqueue(new Callback<WrapperRspEntity_List<TypeListBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity_List<TypeListBean>> call, Response<WrapperRspEntity_List<TypeListBean>> response) {
                        if (response.body()!=null){
                            if (response.body().getStatus()==RetrofitManager.CODE){
                                List<TypeListBean> data = response.body().getData();
                                viewinit(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity_List<TypeListBean>> call, Throwable t) {

                    }
                });
    }

    //加载控件
    private void viewinit(List<TypeListBean> dataList) {
        // Copies the response data into a new list, so the adapter holds its own list rather than
        // the response's.
        final List<TypeListBean> list = new ArrayList<>();

        list.addAll(dataList);
        // Two spans fill rows left to right; for example, five categories give three rows, with
        // the last row holding one item.
        rvList.setLayoutManager(new GridLayoutManager(baseAct, 2));
        rvList.addItemDecoration(new DividerItemDecoration(baseAct, 2));
        exerciseAdapter = new SpeciaExerciseAdapter(baseAct, "专项练习", R.layout.activity_skilesson_special_exercise_item, list);
        rvList.setAdapter(exerciseAdapter);
    }

}
