/*
 * Shows a load-more-only list of discussion posts requested with themeid "2", and opens a post's
 * detail screen on tap. initData wires the list, adapter and load-more listener over rvList and
 * refreshLayout, which SkiTopic_Fragment_Three_ViewBinding must have set first. onResume starts
 * the first fetch while nothing is loaded. getData appends each successful page to DiscussList,
 * which the adapter binds from by position, and steps page back on failure so the same page is
 * asked for again.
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
 * 滑雪话题
 */
public class SkiTopic_Fragment_Three extends BaseFragment {
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;

    /**
     * Posts loaded so far, in page order; it only grows, since nothing in this class clears it.
     */
    private List<DiscussDataBean> DiscussList = new ArrayList();
    /**
     * Page count from the last non-empty response; it stays 1 until then, so load-more past page 1
     * is refused before any data arrives.
     */
    private int total_page = 1;
    /**
     * Next page to request; load-more raises it before fetching and failures lower it, never below
     * 1.
     */
    private int page = 1;

    public static SkiTopic_Fragment_Three getInstance() {
        SkiTopic_Fragment_Three shopFragmentPar = new SkiTopic_Fragment_Three();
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
        // convert reads DiscussList.get(position) instead of the passed item, so it relies on
        // DiscussList being the list this adapter was built over. Only the first image is loaded;
        // with no images the ImageView goes GONE, which also hides a picture left over from a
        // recycled row.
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
                // Empty text is set explicitly so a recycled row never shows the previous post's
                // title or content.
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
                // Theme name, three spaces, then the first goodsPerson nickname; a missing part
                // becomes empty, e.g. no goodsPerson leaves the theme plus three trailing spaces.
                tvTopicName.setText((!TextUtils.isEmpty(DiscussList.get(position).themeList.theme) ? DiscussList.get(position).themeList.theme : "")
                        + "   " + ((DiscussList.get(position).goodsPerson != null && DiscussList.get(position).goodsPerson.size() > 0 && !TextUtils.isEmpty(DiscussList.get(position).goodsPerson.get(0).nickname) ? DiscussList.get(position).goodsPerson.get(0).nickname : "")));
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The post's discussid is handed to ThemeContentActivity under the key dynamicId.
                bundle.putString("dynamicId", DiscussList.get(position).discussid);
                ActivityUtils.startActivityForBundleData(mActivity, ThemeContentActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvList.setAdapter(commonAdapter);
        // Pull-down refresh is off, so only load-more runs. Example: with total_page 3 and page 3
        // shown, a pull makes page 4, shows the no-more toast and ends the indicator without
        // sending a request.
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
        // Fetching only on an empty list keeps a return to the fragment from appending page 1 a
        // second time.
        if (DiscussList.size() == 0) {
            getData();
        }
    }

    protected void getData() {
        // page and themeid are put into the inherited map on every call, replacing the values from
        // the previous request.
        map.put("page", page);
        map.put("themeid", "2");
        RetrofitManager.getInstance().createReq(BlogService.class).getDiscussList(map).enqueue(new RetrofitCallback<DiscussBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<DiscussBean>> call, Response<WrapperRspEntity<DiscussBean>> response) {
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    // Null data on a success status toasts an error and stops both indicators,
                    // leaving page unchanged; an empty discussList leaves total_page and the list
                    // as they were.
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
                } else if (page > 1) {
                    // Any other status undoes the load-more increment so the next pull retries
                    // that page.
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onErr(Call<WrapperRspEntity<DiscussBean>> call, Throwable t) {
                if (page > 1) {
                    page--;
                }
                // false tells SmartRefreshLayout the load failed, after page has been stepped back
                // for a retry.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
