/*
 * Lists home feed entries for the tag "track" a page at a time, adding each page's dynamic entries
 * to one list that a HomeBodyAdapter shows in a vertical RecyclerView. onCreate requests page 1.
 * initData wires the views, item clicks and a load-more listener that requests the next page only
 * while it does not exceed total_page. The response callback updates total_page and finishes the
 * layout's loading indicator. A click routes to a web screen or a content screen depending on the
 * entry's is_panda value.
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

public class Fragment1_copy_one_tab2 extends BaseFragment {

    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;
    /**
     * Only ever appended to. Click positions index into it directly.
     */
    private List<HomeAlldynamicBean> HeadAlldynamicList = new ArrayList<>();
    private HomeBodyAdapter HomeBodyAdapter;
    //判断总页数
    private int total_page = 0;
    //设置访问哪一页
    private int page = 1;

    /**
     * Returns a new instance carrying an empty Bundle as its arguments.
     */
    public static Fragment1_copy_one_tab2 getInstance() {
        Fragment1_copy_one_tab2 sf = new Fragment1_copy_one_tab2();
        sf.setArguments(new Bundle());
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested here, before the views are wired. That is why the callbacks
        // null-check refreshLayout and HomeBodyAdapter.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    protected void initData() {
        rvList.addItemDecoration(new SpaceItemDecoration(0, false, false));
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        HomeBodyAdapter = new HomeBodyAdapter(mActivity, HeadAlldynamicList, "");
        HomeBodyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // is_panda equal to 1 sends the H5 url to WebActivity. Otherwise the id and the
                // trackdata text, or an empty string for null trackdata, go to DisContentActivity.
                // The inherited bundle is shared by all clicks.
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
                // false leaves the long press unconsumed.
                return false;
            }
        });
        rvList.setAdapter(HomeBodyAdapter);

        // With pull-down disabled, load-more is the only source of requests after the first.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Bumped before the comparison and undone when past the limit or when the request fails.
            // With total_page 2, one pull fetches page 2. The next leaves page at 2 and only shows
            // the toast.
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

    public void getData() {
        // Both keys are rewritten on every call, so the shared inherited map sends the current
        // page and this fragment's tag.
        map.put("page", page);
        map.put("tag", "track");
        RetrofitManager.getInstance().createReq(BlogService.class).getHomeTag(map).enqueue(new RetrofitCallback<HomeBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<HomeBean>> call, retrofit2.Response<WrapperRspEntity<HomeBean>> response) {
                // A null body or any status other than RetrofitManager.CODE skips reading and only
                // ends loading, without changing page.
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    // On null data the method toasts, ends loading and returns, leaving total_page
                    // unchanged.
                    if (response.body().getData() == null) {
                        LogToast.showToastShort(mActivity, "获取数据失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    // The entries are read from the response's dynamic list. An empty list appends
                    // nothing.
                    if (response.body().getData().dynamic != null && response.body().getData().dynamic.size() > 0) {
                        HeadAlldynamicList.addAll(response.body().getData().dynamic);
                        if (HomeBodyAdapter != null) {
                            HomeBodyAdapter.notifyDataSetChanged();
                        }
                    }
                    // Refreshed on every successful response, so the load-more check uses the
                    // latest count from the server.
                    total_page = response.body().getData().total_page;
                }
                //结束刷新动作
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<HomeBean>> call, Throwable e) {
                // Page 1 is never decremented. For page 2 or later, the rollback makes the next
                // pull request the failed page again.
                if (page > 1) {
                    page--;
                }
                //结束刷新动作
                if (refreshLayout != null) {
                    // false marks the finish as a failure for the SmartRefreshLayout.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
