/*
 * Shows a paged list of recommended home items that only grows, through load-more, since
 * pull-to-refresh is switched off. getData is first called from onCreate, before the views are
 * created, so its callback checks whether the adapter and the refresh layout exist yet. Each
 * successful reply appends its items to HeadAlldynamicList and updates total_page. The load-more
 * listener checks total_page to decide whether to ask for the next page. Clicking an item opens
 * either a web page or a content screen, chosen by the item's is_panda value.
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
import retrofit2.Response;

/**
 * Needs rvList and refreshLayout to be set before initData runs, because initData uses both
 * without checking them.
 */
public class Fragment1_copy_one_tab extends BaseFragment {
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;
    HomeBodyAdapter HomeBodyAdapter;
    private List<HomeAlldynamicBean> HeadAlldynamicList = new ArrayList<>();
    /**
     * Page count from the latest successful reply; until the first one, 0 makes any load-more stop
     * at the limit check.
     */
    private int total_page = 0;
    /**
     * Page numbers start at 1, and page holds the last page requested, stepped back when that
     * request does not load.
     */
    private int page = 1;

    /**
     * Returns a new instance carrying an empty arguments Bundle.
     */
    public static Fragment1_copy_one_tab getInstance() {
        Fragment1_copy_one_tab fragment1_copy_one_tab = new Fragment1_copy_one_tab();
        Bundle args = new Bundle();

        fragment1_copy_one_tab.setArguments(args);
        return fragment1_copy_one_tab;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests page 1 as soon as the fragment is created, before any view exists.
        getData();
    }

    @Override
    protected void initData() {

        rvList.addItemDecoration(new SpaceItemDecoration(0, false, false));

        rvList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        // The adapter holds this same list instance, so getData only needs addAll and
        // notifyDataSetChanged to show new rows.
        HomeBodyAdapter = new HomeBodyAdapter(mActivity, HeadAlldynamicList, "");
        HomeBodyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // When is_panda equals 1, url_H5 goes to WebActivity. Otherwise the id, plus
                // trackdata as a string ("" when it is null), goes to DisContentActivity. Both use
                // the inherited bundle.
                if (HeadAlldynamicList.get(position).getIs_panda() == 1) {
                    bundle.putString("url", HeadAlldynamicList.get(position).getUrl_H5());
                    ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                } else {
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

        // With refresh off, nothing clears the list; load-more is the only way to add rows.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Steps page forward first, then checks it. Example: with total_page 3 and page 3,
            // page becomes 4, which is more than 3, so a no-more-data toast shows and page goes
            // back to 3. With page 2, page becomes 3 and getData asks for it.
            page++;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                page--;
                layout.finishLoadMore();

            } else {
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //--获取数据
    public void getData() {
        // The inherited map is reused on every call, so put overwrites the previous page; the tag
        // is always "recommend".
        map.put("page", page);
        map.put("tag", "recommend");
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getHomeTag(map).enqueue(new RetrofitCallback<HomeBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<HomeBean>> call, Response<WrapperRspEntity<HomeBean>> response) {
                if (null != response.body()) {
                    // The list and total_page change only on a success status that has data. Any
                    // other reply steps page back and ends load-more.
                    if (response.body().getStatus() == RetrofitManager.CODE) {
                        // Success without data ends load-more itself and returns early, since the
                        // return skips the finishLoadMore at the bottom.
                        if (response.body().getData() == null) {
                            LogToast.showToastShort(mActivity, "获取数据失败");
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        // A null or empty recommended list adds no rows, but total_page is still
                        // updated below.
                        if (response.body().getData().recommended != null && response.body().getData().recommended.size() > 0) {
                            HeadAlldynamicList.addAll(response.body().getData().recommended);
                            if (HomeBodyAdapter != null) {
                                HomeBodyAdapter.notifyDataSetChanged();
                            }
                        }

                        // Taken from every successful reply, so the page limit can change between
                        // pages.
                        total_page = response.body().getData().total_page;
                    } else {
                        page--;
                    }
                } else {
                    page--;
                }

                // Runs for every outcome except the early return above.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<HomeBean>> call, Throwable throwable) {
                // finishLoadMore(false) marks the load as failed, and page steps back so the same
                // page is requested again.
                page--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}
