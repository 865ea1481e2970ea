/*
 * Loads the home feed entries for the tag "attention" page by page into one list that a
 * HomeBodyAdapter displays in a vertical RecyclerView. The first fetch starts from onResume, and
 * later ones from the load-more listener while page stays within total_page. isLoading is set by
 * getData and cleared by both callbacks, so onResume does not start a second fetch while one is
 * pending. Page is stepped back above 1 on a non-success status, on null data and on a failure, so
 * the next pull retries the same page.
 */
package com.evrivex.pandaski.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.HomeBodyAdapter;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicBean;
import com.evrivex.pandaski.bean.homebean.HomeBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_allinfo.DisContentActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class Fragment1_copy_one_tab3 extends BaseFragment {
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;
    /**
     * Filled from the response's attention list and only appended to. Its emptiness is what makes
     * onResume fetch.
     */
    private List<HomeAlldynamicBean> HeadAlldynamicList = new ArrayList<>();
    HomeBodyAdapter HomeBodyAdapter;
    /**
     * Zero until a successful response, so pulls before that only show the toast.
     */
    private int total_page = 0;
    private int page = 1;
    /**
     * True from the start of getData until either callback runs. Only onResume reads it.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    /**
     * New instance with an empty arguments Bundle.
     */
    public static Fragment1_copy_one_tab3 getInstance() {
        Fragment1_copy_one_tab3 sf = new Fragment1_copy_one_tab3();
        sf.setArguments(new Bundle());
        return sf;
    }

    @Override
    protected void initData() {
        rvList.addItemDecoration(new SpaceItemDecoration(0, false, false));
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        HomeBodyAdapter = new HomeBodyAdapter(mActivity, HeadAlldynamicList, "");
        HomeBodyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A value of 1 opens WebActivity with the H5 url. Any other value opens
                // DisContentActivity with the id and the trackdata text, or an empty string when
                // trackdata is null. Both branches reuse the inherited bundle.
                if(HeadAlldynamicList.get(position).getIs_panda() == 1){
                    //外链跳转web
                    bundle.putString("url", HeadAlldynamicList.get(position).getUrl_H5());
                    ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                }else {
                    //跳转帖子或者动态页面
                    bundle.putString("dynamicId", HeadAlldynamicList.get(position).getId());
                    bundle.putString("dynamicUrl", HeadAlldynamicList.get(position).getTrackdata() != null ? HeadAlldynamicList.get(position).getTrackdata().toString() : "");
                    ActivityUtils.startActivityForBundleData(mActivity, DisContentActivity.class, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        rvList.setAdapter(HomeBodyAdapter);

        // Pull-down is disabled, so load-more and onResume are the only triggers.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the check and reverted when past the limit or when the fetch fails.
            // With total_page 1, the first pull leaves page at 1 and only shows the toast.
            page++;
            if (page > total_page) {
                page--;
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshLayout.finishLoadMore();
            } else {
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches whenever the list is still empty and no fetch is in flight, including after an
        // empty or failed response. It uses the current page value, not necessarily 1.
        if (HeadAlldynamicList.size() == 0 && !isLoading) {
            getData();
        }
    }

    public void getData() {
        // Set before enqueue, so a resume while this request is in flight does not send a
        // duplicate.
        isLoading = true;
        map.put("page", page);
        // The same inherited map is reused, so both keys are overwritten with this call's page and
        // tag.
        map.put("tag", "attention");
        RetrofitManager.getInstance().createReq(BlogService.class).getHomeTag(map).enqueue(new RetrofitCallback<HomeBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<HomeBean>> call, retrofit2.Response<WrapperRspEntity<HomeBean>> response) {
                // Cleared first, so every return path below leaves the flag false.
                isLoading = false;
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData() == null) {
                        // With page 3 and null data, page drops to 2 and the next pull requests 3
                        // again. Page 1 is kept.
                        if (page > 1) {
                            page--;
                        }
                        LogToast.showToastShort(mActivity, "获取数据失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    // An empty or missing attention list appends nothing, so the list stays empty
                    // and a later resume fetches again.
                    if (response.body().getData().attention != null && response.body().getData().attention.size() > 0) {
                        HeadAlldynamicList.addAll(response.body().getData().attention);
                        HomeBodyAdapter.notifyDataSetChanged();
                    }
                    total_page = response.body().getData().total_page;
                } else if (page > 1) {
                    page--;
                }
                //结束刷新动作
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<HomeBean>> call, Throwable e) {
                // Clearing the flag lets a later onResume retry while the list is still empty.
                isLoading = false;
                if (page > 1) {
                    page--;
                }
                //结束刷新动作
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    // false reports the load to the SmartRefreshLayout as failed.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });

    }
}
