/*
 * Shows a load-more-only list of discussion posts requested with themeid "1", and opens the tapped
 * post in ThemeContentActivity. initData sets up the RecyclerView, adapter, click handling and
 * load-more over views that SkiTopic_Fragment_Two_ViewBinding assigns beforehand. onResume
 * triggers the first request when the list is empty. getData adds each non-empty page to
 * DiscussList, the list the adapter reads by position, and moves page back after a failed call.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.discussbean.DiscussBean;
import com.evrivex.pandaski.bean.discussbean.DiscussDataBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_allinfo.ThemeContentActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Describe 滑雪话题  fragment
 */
public class SkiTopic_Fragment_Two extends BaseFragment {

    /**
     * Accumulated posts in the order pages arrived; the adapter's rows come straight from this
     * list.
     */
    private List<DiscussDataBean> DiscussList = new ArrayList();
    /**
     * Set from each non-empty response; until the first one it is 1, so load-more beyond page 1
     * shows the no-more toast.
     */
    private int total_page = 1;
    /**
     * Page number for the next request; starts at 1 and is bumped by load-more before getData
     * runs.
     */
    private int page = 1;

    RecyclerView rvList;

    SmartRefreshLayout refreshLayout;

    public static SkiTopic_Fragment_Two getInstance() {
        SkiTopic_Fragment_Two shopFragmentPar = new SkiTopic_Fragment_Two();
        Bundle b = new Bundle();
        shopFragmentPar.setArguments(b);
        return shopFragmentPar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    CommonAdapter commonAdapter;

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        rvList.addItemDecoration(new SpaceItemDecoration(1, true, false));
        // Rows are bound from DiscussList.get(position) rather than the item argument, so this
        // adapter must keep working over DiscussList itself. The ImageView shows only the first
        // image and is set GONE when there is none, so recycled rows drop old pictures.
        commonAdapter = new CommonAdapter(rvList.getContext(), R.layout.activity_user_ski_topic_item, DiscussList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                ImageView ivPic = holder.getView(R.id.ivPic);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvTitleContent = holder.getView(R.id.tvTitleContent);
                TextView tvTopicName = holder.getView(R.id.tvTopicName);
                TextView tvTopicNum = holder.getView(R.id.tvTopicNum);
                if (DiscussList.get(position).images != null && DiscussList.get(position).images.size() > 0) {
                    imageLoader.displayImage(mActivity, DiscussList.get(position).images.get(0).image, ivPic);
                    ivPic.setVisibility(View.VISIBLE);
                } else {
                    ivPic.setVisibility(View.GONE);
                }

                // Setting "" in the else branches clears text a recycled row carried from another
                // post.
                if (!TextUtils.isEmpty(DiscussList.get(position).title)) {
                    tvTitle.setText(DiscussList.get(position).title);
                } else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(DiscussList.get(position).content)) {
                    tvTitleContent.setText(DiscussList.get(position).content);
                } else {
                    tvTitleContent.setText("");
                }
                // Joins the theme with the first goodsPerson's nickname using three spaces; when
                // the nickname is missing the result is the theme followed by those spaces.
                tvTopicName.setText((!TextUtils.isEmpty(DiscussList.get(position).themeList.theme) ? DiscussList.get(position).themeList.theme : "")
                        + "   " + ((DiscussList.get(position).goodsPerson != null && DiscussList.get(position).goodsPerson.size() > 0 && !TextUtils.isEmpty(DiscussList.get(position).goodsPerson.get(0).nickname) ? DiscussList.get(position).goodsPerson.get(0).nickname : "")));

            }
        };
        rvList.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Passes discussid as the dynamicId extra when opening the post.
                bundle.putString("dynamicId", DiscussList.get(position).discussid);
                ActivityUtils.startActivityForBundleData(mActivity, ThemeContentActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // With refresh disabled only load-more fires; e.g. total_page 2 and page 2 loaded, the
        // next pull sets page 3, toasts that there is no more and stops the indicator.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshlayout.finishLoadMore();
            } else {
                getData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list triggers a fetch, so resuming after pages have loaded does not add
        // page 1 twice.
        if (DiscussList.size() == 0) {
            getData();
        }
    }

    protected void getData() {
        // Writes page and themeid into the map from the base class before each request,
        // overwriting the prior entries.
        map.put("page", page);
        map.put("themeid", "1");
        RetrofitManager.getInstance().createReq(BlogService.class).getDiscussList(map).enqueue(new RetrofitCallback<DiscussBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<DiscussBean>> call, Response<WrapperRspEntity<DiscussBean>> response) {
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    // A success status with null data shows an error toast and ends both
                    // indicators early; a success with an empty discussList changes neither
                    // total_page nor the list.
                    if (response.body().getData() == null) {
                        LogToast.showToastShort(mActivity, "错误提示：数据获取失败");
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    if (response.body().getData().discussList != null && response.body().getData().discussList.size() > 0) {
                        total_page = response.body().getData().total_page;
                        DiscussList.addAll(response.body().getData().discussList);
                        commonAdapter.notifyDataSetChanged();
                    }
                }
                // Reached on any status too; both indicators stop and page keeps the value
                // load-more gave it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onErr(Call<WrapperRspEntity<DiscussBean>> call, Throwable t) {
                if (page > 1) {
                    page--;
                }
                // Passing false ends the indicators as failed; page was already moved back so the
                // next pull repeats the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
