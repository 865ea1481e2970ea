/*
 * Shows the home feed entries for the tag "dynamic" as a paged list in a vertical RecyclerView,
 * appending each fetched page to one list that backs a HomeBodyAdapter. Page 1 is requested from
 * onCreate. Later pages are requested only from the load-more listener that initData installs, and
 * only while page stays within total_page. getData's callback stores the server's page count and
 * ends the refresh layout's loading state. Tapping an item opens a web screen or a content screen,
 * chosen by the item's is_panda value.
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

public class Fragment1_copy_one_tab1 extends BaseFragment {

    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;
    /**
     * Grows by whole pages and is never cleared here. Click handling indexes it by adapter
     * position, so it has to match what the adapter shows.
     */
    private List<HomeAlldynamicBean> HeadAlldynamicList = new ArrayList<>();
    HomeBodyAdapter HomeBodyAdapter;
    /**
     * Server-reported page count. Until a successful response sets it, every load-more pull ends
     * at the toast: page becomes 2, and 2 > 0.
     */
    private int total_page = 0;
    /**
     * Page number sent with the next request. It starts at 1 and is rolled back when a load-more
     * finds no page to fetch or its request fails.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    /**
     * Builds the fragment with an empty arguments Bundle.
     */
    public static Fragment1_copy_one_tab1 getInstance() {
        Fragment1_copy_one_tab1 sf = new Fragment1_copy_one_tab1();
        sf.setArguments(new Bundle());
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This request goes out from onCreate, so its callback null-checks refreshLayout and
        // HomeBodyAdapter instead of assuming initData has already run.
        getData();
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
                // DisContentActivity with the id and the trackdata's toString, or an empty string
                // when trackdata is null. Both branches write into the inherited bundle field,
                // which every click reuses.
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
                return false;
            }
        });
        rvList.setAdapter(HomeBodyAdapter);
        // Pull-down is turned off, so after the first request only load-more pulls send new ones.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {

            // Incremented before the check and rolled back when past the limit. With total_page 3,
            // two pulls fetch pages 2 and 3. The third leaves page at 3 and only shows the toast.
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
    }

    public void getData() {
        // Overwrites the same two keys in the inherited map on each call, so the request always
        // carries the current page.
        map.put("page", page);
        map.put("tag", "dynamic");
        RetrofitManager.getInstance().createReq(BlogService.class).getHomeTag(map).enqueue(new RetrofitCallback<HomeBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<HomeBean>> call, retrofit2.Response<WrapperRspEntity<HomeBean>> response) {
                // Only a non-null body whose status equals RetrofitManager.CODE is read. Any other
                // response goes straight to ending the load state and leaves page as it is.
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    // Null data shows a failure toast, ends loading and returns before total_page
                    // changes.
                    if (response.body().getData() == null) {
                        LogToast.showToastShort(mActivity, "获取数据失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    // An empty or missing list adds nothing, but total_page below is still
                    // updated.
                    if (response.body().getData().dynamic != null && response.body().getData().dynamic.size() > 0) {
                        HeadAlldynamicList.addAll(response.body().getData().dynamic);
                        if (HomeBodyAdapter != null) {
                            HomeBodyAdapter.notifyDataSetChanged();
                        }
                    }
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
                // A failed page 1 keeps page at 1. A later failure steps back, so the next pull
                // asks for the same page again: if page 3 fails, page becomes 2 and the next pull
                // sends 3.
                if (page > 1) {
                    page--;
                }
                //结束刷新动作
                if (refreshLayout != null) {
                    // Passing false tells the SmartRefreshLayout that the load did not succeed.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
            }
        });

    }
}
