/*
 * Lists recommended activities from a paged server request and opens a tapped item's link in
 * WebActivity. ACTListData is the single list behind the adapter. Pull to refresh clears it and
 * fetches page 1, load more increments page and appends, and onResume fetches only while the list
 * is empty. page, total_page and loading are shared between these triggers and getData, which
 * lowers page again after a failed load more so a retry asks for the same page. Scrolling is
 * turned off during a refresh and turned back on once a success response arrives.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 首页模块---活动----推荐Fragment
 */
public class ACT_Fragment_One extends BaseFragment {

    View viewLine;
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;
    MyLayoutManager manager;

    CommonAdapter commonAdapter;

    /**
     * The adapter reads this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<ACTListBean> ACTListData = new ArrayList<>();
    /**
     * Replaced by the server's total_page only when a response carries at least one item.
     */
    private int total_page = 1;
    private int page = 1;
    /**
     * Set when a request starts and cleared in both callbacks, whatever the outcome.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    public static ACT_Fragment_One getInstance() {
        ACT_Fragment_One sf = new ACT_Fragment_One();
        // The fragment receives an empty arguments bundle, so no parameters are passed in.
        sf.setArguments(new Bundle());
        return sf;
    }

    @Override
    public void initData() {
        viewLine.setVisibility(View.GONE);

        manager = new MyLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new SpaceItemDecoration(1, false, false));

        commonAdapter = new CommonAdapter(mActivity, R.layout.activity_act_fragment_item,
                ACTListData) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                ImageView ivPic = holder.getView(R.id.ivPic);
                TextView tvContent = holder.getView(R.id.tvContent);
                ImageView ivTag = holder.getView(R.id.ivTag);

                // The item is read by position from ACTListData.
                imageLoader.displayImage(mActivity, ACTListData.get(position).pic, ivPic);
                // An empty title clears the recycled view's previous text.
                if (!TextUtils.isEmpty(ACTListData.get(position).title)) {
                    tvContent.setText(ACTListData.get(position).title);
                } else {
                    tvContent.setText("");
                }

                // Every row gets the same tag image.
                ivTag.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_label_activity_new));
            }
        };
        rvList.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // bundle is not declared in this class; when this item has no title, the title key
                // keeps whatever value bundle already holds.
                if (!TextUtils.isEmpty(ACTListData.get(position).title)) {
                    bundle.putString("title", ACTListData.get(position).title);
                }
                if (!TextUtils.isEmpty(ACTListData.get(position).url)) {
                    bundle.putString("url", ACTListData.get(position).url);
                    ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                } else {
                    // Without a url, no page opens and a short toast reports the null link.
                    LogToast.showToastShort(mActivity, "链接" + "null");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // Clearing and notifying before the request empties the screen at once; scrolling
            // stays off until a success response turns it back on.
            if (ACTListData != null) {
                ACTListData.clear();
                commonAdapter.notifyDataSetChanged();
            }
            manager.setScrollEnabled(false);
            // A refresh always restarts from page 1.
            page = 1;
            getData();
        });

        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            // page is incremented before the check. For example, with total_page 3 and page 3,
            // page becomes 4, which exceeds 3, so only the toast shows and the spinner stops.
            page++;
            if (page > total_page) {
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
        // Fetches on resume only when the list is empty and no request is in flight, so coming back
        // to the fragment does not refetch.
        if (ACTListData.size() == 0 && !loading) {
            getData();
        }
    }


    /**
     * 网络请求
     */
    protected void getData() {
        // map is not declared in this class; page and type are put on each call, so every request
        // sends the current page with type "1".
        map.put("page", page);
        map.put("type", "1");
        loading = true;

        RetrofitManager.getInstance().createReq(BlogService.class).getListACT(map)
                .enqueue(new RetrofitCallback<ACTDataBean>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<ACTDataBean>> call, Response<WrapperRspEntity<ACTDataBean>> response) {
                        // loading is cleared first, so onResume can fetch again whatever the
                        // outcome of this request.
                        loading = false;
                        if (null != response.body() && response.body().getStatus() == RetrofitManager.CODE) {
                            // A success status with null data only shows a toast. A success with
                            // an empty topic list adds nothing and leaves total_page at its last
                            // value.
                            if (response.body().getData() == null) {
                                LogToast.showToastShort(mActivity, "数据获取失败");
                            } else if (response.body().getData().topic != null && response.body().getData().topic.size() > 0) {
                                total_page = response.body().getData().total_page;
                                ACTListData.addAll(response.body().getData().topic);
                            }
                            // On any success status, including an empty one, scrolling is turned
                            // back on and the list is redrawn.
                            manager.setScrollEnabled(true);
                            commonAdapter.notifyDataSetChanged();
                        } else {
                            // On a failed status, a load-more page is given back so the next load
                            // more asks for it again; page is never lowered below 1.
                            if (page > 1) {
                                page--;
                            }
                            if (response.body() != null) {
                                LogToast.showToastShort(mActivity, response.body().getMsg());
                            }
                        }

                        // Both finish calls are made because the same callback serves both refresh
                        // and load more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<ACTDataBean>> call, Throwable t) {
                        loading = false;
                        if (page > 1) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            // Passing false ends both animations as failed.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });

    }


}
