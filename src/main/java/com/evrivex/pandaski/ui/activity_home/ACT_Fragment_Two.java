/*
 * Shows a paged, pull-to-refresh list of activity entries fetched from the server with type "2",
 * and opens a web page for the tapped entry. initData wires up the RecyclerView, the adapter and
 * the refresh and load-more listeners. onResume starts the first fetch, and every fetch goes
 * through getData, whose callback appends results to ACTListData and closes the refresh
 * animations. The fields page, total_page and loading are shared by these paths: refresh resets
 * page to 1, load-more advances it, and a failed request steps it back.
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
import com.evrivex.pandaski.bean.actdatabean.ACTDataBean;
import com.evrivex.pandaski.bean.actdatabean.ACTListBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.evrivex.pandaski.view.MyLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ACT_Fragment_Two extends BaseFragment {

    View viewLine;
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;
    private MyLayoutManager manager;
    CommonAdapter commonAdapter;
    /**
     * Backing list handed to the adapter by reference; refresh clears it, getData appends to it,
     * and both the adapter and the click listener read rows from it by position.
     */
    private List<ACTListBean> ACTListData = new ArrayList<>();

    /**
     * Page count from the last non-empty reply; it starts at 1, so a load-more before any reply
     * stops at once when page becomes 2.
     */
    private int total_page = 1;
    private int page = 1;
    /**
     * True while a request is in flight; onResume checks it so that returning to the fragment does
     * not start a second fetch while the first is pending.
     */
    private boolean loading;


    /**
     * Factory that attaches an empty argument Bundle to the new fragment.
     */
    public static ACT_Fragment_Two getInstance() {
        ACT_Fragment_Two mBlogReFragment = new ACT_Fragment_Two();
        Bundle bundle = new Bundle();
        mBlogReFragment.setArguments(bundle);
        return mBlogReFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    public void initData() {
        viewLine.setVisibility(View.GONE);

        manager = new MyLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);

        rvList.addItemDecoration(new SpaceItemDecoration(1, false, false));

        commonAdapter = new CommonAdapter(rvList.getContext(), R.layout.activity_act_fragment_item, ACTListData) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                ImageView ivPic = holder.getView(R.id.ivPic);
                TextView tvContent = holder.getView(R.id.tvContent);
                ImageView ivTag = holder.getView(R.id.ivTag);
                // Each row reads its item straight from ACTListData by position, not from the item
                // argument; an empty or missing title sets empty text, so a recycled row does not
                // keep an older title.
                imageLoader.displayImage(mActivity, ACTListData.get(position).pic, ivPic);
                if (!TextUtils.isEmpty(ACTListData.get(position).title)) {
                    tvContent.setText(ACTListData.get(position).title);
                } else {
                    tvContent.setText("");
                }
                // Every row gets the same tag drawable whatever the item holds.
                ivTag.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_label_activity_over));
            }
        };
        rvList.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The title is added only when present, and the url decides what happens: with a
                // url, WebActivity opens with the bundle; without one, a toast is shown and
                // nothing opens.
                if (!TextUtils.isEmpty(ACTListData.get(position).title)) {
                    bundle.putString("title", ACTListData.get(position).title);
                }
                if (!TextUtils.isEmpty(ACTListData.get(position).url)) {
                    bundle.putString("url", ACTListData.get(position).url);
                    ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);

                } else {
                    LogToast.showToastShort(mActivity, "链接null");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request removes the old rows at once.
                // Scrolling stays disabled until a successful reply turns it back on, and page
                // returns to 1 so that getData fetches the first page.
                if (ACTListData != null) {
                    ACTListData.clear();
                    commonAdapter.notifyDataSetChanged();
                }
                manager.setScrollEnabled(false);
                page = 1;
                getData();
            }
        });

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced first and then compared with total_page. With total_page 3 and
                // page 3, a pull makes page 4, shows the no-more toast and ends the animation
                // without a request. page stays past total_page, so later pulls show the same
                // toast until a refresh resets it.
                page++;
                if (page > total_page) {
                    LogToast.showToastShort(mActivity, "没有更多数据了！");
                    refreshlayout.finishLoadMore();
                } else {
                    getData();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when nothing is loaded yet and no request is pending, so coming back to a
        // filled list leaves it as it is.
        if (ACTListData.size() == 0 && !loading) {
            getData();
        }
    }

    // 获取活动列表数据
    protected void getData() {
        // The request parameters are written into the shared map on each call; page carries the
        // current page number.
        map.put("type", "2");
        map.put("page", page);
        loading = true;

        RetrofitManager.getInstance().createReq(BlogService.class).getListACT(map)
                .enqueue(new RetrofitCallback<ACTDataBean>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<ACTDataBean>> call, Response<WrapperRspEntity<ACTDataBean>> response) {
                        // loading is cleared first, so a new fetch is allowed whatever the
                        // outcome.
                        loading = false;
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            // A success status with null data is handled as a failure: a toast is
                            // shown, both animations are closed and the method returns early with
                            // page unchanged.
                            if (response.body().getData() == null) {
                                LogToast.showToastShort(mActivity, "数据获取失败");
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                                return;
                            }
                            // total_page is taken only from a non-empty page; an empty topic list
                            // keeps the previous total and appends nothing.
                            if (response.body().getData().topic != null && response.body().getData().topic.size() > 0) {
                                total_page = response.body().getData().total_page;
                                ACTListData.addAll(response.body().getData().topic);
                            }
                            manager.setScrollEnabled(true);
                            commonAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                        // Both finish calls run because either a refresh or a load-more may have
                        // started this request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<ACTDataBean>> call, Throwable e) {
                        loading = false;
                        // Same rollback as for a non-success reply; passing false marks the
                        // refresh or load-more as failed.
                        if (page > 1) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }

                    }
                });
    }

}
