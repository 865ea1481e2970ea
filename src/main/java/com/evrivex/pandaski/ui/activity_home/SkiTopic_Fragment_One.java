/*
 * Shows a load-more-only list of discussion topics, requested with an empty themeid, in a
 * RecyclerView. onResume triggers getData until some rows exist. The response callback appends the
 * topics, stores total_page and refreshes the adapter. The load-more listener increments page and
 * either fetches or, beyond total_page, just ends the footer. onErr undoes the increment so the
 * page is retried. A row tap opens ThemeContentActivity with that topic's id.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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

public class SkiTopic_Fragment_One extends BaseFragment {

    /**
     * Shared with the adapter as its data list; only ever appended to, so each loaded page adds
     * below the previous ones.
     */
    private List<DiscussDataBean> DiscussList = new ArrayList<>();
    /**
     * The page count of the last answer with topics; until one arrives, the first load-more raises
     * page to 2, shows the no-more-data toast and sends no request.
     */
    private int total_page = 1;
    /**
     * Next page to request; incremented by load-more before fetching and decremented on a failed
     * request.
     */
    private int page = 1;
    CommonAdapter commonAdapter;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Returns a fresh instance with an empty arguments Bundle, which this class never reads.
     */
    public static SkiTopic_Fragment_One getInstance() {
        SkiTopic_Fragment_One skiTopic_fragment_one = new SkiTopic_Fragment_One();
        skiTopic_fragment_one.setArguments(new Bundle());
        return skiTopic_fragment_one;
    }


    @Override
    protected int getLayoutId() {
        // Must provide the rvList and refreshLayout views that the binding looks up.
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        rvList.addItemDecoration(new SpaceItemDecoration(1, true, false));
        // The adapter holds the same DiscussList, so after getData appends, a single
        // notifyDataSetChanged displays the new rows.
        commonAdapter = new CommonAdapter<DiscussDataBean>(rvList.getContext(), R.layout.activity_user_ski_topic_item, DiscussList) {
            @Override
            protected void convert(ViewHolder holder, DiscussDataBean discussDataBean, int position) {
                ImageView ivPic = holder.getView(R.id.ivPic);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvTitleContent = holder.getView(R.id.tvTitleContent);
                TextView tvTopicName = holder.getView(R.id.tvTopicName);
                TextView tvTopicNum = holder.getView(R.id.tvTopicNum);


                // Shows only the first image; without images the view is GONE so the row shrinks.
                if (DiscussList.get(position).images != null && DiscussList.get(position).images.size() > 0) {
                    ivPic.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(mActivity, DiscussList.get(position).images.get(0).image, ivPic);
                } else {
                    ivPic.setVisibility(View.GONE);
                }
                // Missing title or content is written as "" so a reused row does not show the old
                // text.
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
                // Joins the theme name and the first goodsPerson nickname with three spaces, using
                // "" for a missing part; no theme with nickname "N" gives "   N".
                tvTopicName.setText((!TextUtils.isEmpty(DiscussList.get(position).themeList.theme) ? DiscussList.get(position).themeList.theme : "")
                        + "   " + ((DiscussList.get(position).goodsPerson != null && DiscussList.get(position).goodsPerson.size() > 0 && !TextUtils.isEmpty(DiscussList.get(position).goodsPerson.get(0).nickname)
                        ? DiscussList.get(position).goodsPerson.get(0).nickname : "")));


            }
        };
        rvList.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Passes discussid under "dynamicId" to the detail activity.
                bundle.putString("dynamicId", DiscussList.get(position).discussid);
                ActivityUtils.startActivityForBundleData(mActivity, ThemeContentActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Refresh is disabled; new rows arrive only through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // After page 1 with total_page 2, one load-more fetches page 2; the next makes page 3,
            // toasts, and stops the footer without a request.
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
        // Fetches only while the list is empty, so resuming after a successful load adds no
        // duplicates, while an empty answer is retried on the next resume.
        if (DiscussList.size() == 0) {
            getData();
        }
    }

    /**
     * 获取数据
     */
    protected void getData() {
        map.put("page", page);
        // themeid is sent empty; this is the only request difference from SkiTopic_Fragment_Four.
        map.put("themeid", "");
        RetrofitManager.getInstance().createReq(BlogService.class).getDiscussList(map).enqueue(new RetrofitCallback<DiscussBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<DiscussBean>> call, Response<WrapperRspEntity<DiscussBean>> response) {
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    // Null data toasts and closes both indicators with their default result before
                    // returning; page keeps its increment.
                    if (response.body().getData() == null) {
                        LogToast.showToastShort(mActivity, "错误提示：数据获取失败");
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        return;
                    } else {
                        // Nothing changes for an empty list: total_page is unchanged and page
                        // stays advanced.
                        if (response.body().getData().discussList != null && response.body().getData().discussList.size() > 0) {
                            total_page = response.body().getData().total_page;
                            DiscussList.addAll(response.body().getData().discussList);
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onErr(Call<WrapperRspEntity<DiscussBean>> call, Throwable t) {
                // Undoes the load-more increment so the same page is requested next time; page
                // stays at least 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
