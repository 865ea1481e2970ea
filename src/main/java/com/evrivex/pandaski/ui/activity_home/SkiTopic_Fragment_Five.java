/*
 * Shows a paged list of discussions for one fixed theme, fetched from the blog service and
 * extended by pull-to-load-more. The first page is requested from onResume whenever the list is
 * still empty. Each later page is requested after load-more advances page, and getData appends any
 * returned items to DiscussList, which the adapter renders directly. page and total_page are
 * shared between the load-more listener and the network callbacks: success updates total_page, and
 * failure steps page back so the same page is requested again. Pull-down refresh is disabled, so
 * the list only grows by appending.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class SkiTopic_Fragment_Five extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backs the adapter directly; this class only ever appends to it, so existing positions stay
     * stable.
     */
    private List<DiscussDataBean> DiscussList = new ArrayList<>();
    /**
     * Stays at 1 until the first non-empty response replaces it, so load-more beyond page 1 is
     * refused until then.
     */
    private int total_page = 1;
    private int page = 1;
    CommonAdapter commonAdapter;
    /**
     * Creates the fragment with an empty argument bundle; this class reads no arguments.
     */
    public static SkiTopic_Fragment_Five getInstance(){
        SkiTopic_Fragment_Five fragment = new SkiTopic_Fragment_Five();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        rvList.addItemDecoration(
                new SpaceItemDecoration(1, true, false));
        commonAdapter = new CommonAdapter<DiscussDataBean>(rvList.getContext(),R.layout.activity_user_ski_topic_item,DiscussList) {
            @Override
            protected void convert(ViewHolder holder, DiscussDataBean discussBean, int position) {
                ImageView ivPic = holder.getView(R.id.ivPic);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvTitleContent = holder.getView(R.id.tvTitleContent);
                TextView tvTopicName = holder.getView(R.id.tvTopicName);
                TextView tvTopicNum = holder.getView(R.id.tvTopicNum);

                // Only the first image is shown. With no images the view is set to GONE, so a
                // recycled holder does not keep a previous row's picture.
                if(DiscussList.get(position).images != null && DiscussList.get(position).images.size() >0){
                    imageLoader.displayImage(mActivity,DiscussList.get(position).images.get(0).image,ivPic);
                    ivPic.setVisibility(View.VISIBLE);
                }else {
                    ivPic.setVisibility(View.GONE);
                }
                // Empty text is written explicitly because holders are reused, and skipping the
                // set would leave an earlier row's text in place.
                if(!TextUtils.isEmpty(DiscussList.get(position).title)){
                    tvTitle.setText(DiscussList.get(position).title);
                }else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(DiscussList.get(position).content)){
                    tvTitleContent.setText(DiscussList.get(position).content);
                }else {
                    tvTitleContent.setText("");
                }
                // Joins the theme with the first person's nickname, separated by three spaces. For
                // theme "A" and no persons, the text is "A" followed by three spaces.
                tvTopicName.setText((TextUtils.isEmpty(DiscussList.get(position).themeList.theme)?"" : DiscussList.get(position).themeList.theme)
                +"   "+(DiscussList.get(position).goodsPerson != null && DiscussList.get(position).goodsPerson.size() > 0
                        && !TextUtils.isEmpty(DiscussList.get(position).goodsPerson.get(0).nickname)
                        ? DiscussList.get(position).goodsPerson.get(0).nickname : ""));
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The discussion id is passed to the content screen under the key dynamicId.
                bundle.putString("dynamicId",DiscussList.get(position).discussid);
                ActivityUtils.startActivityForBundleData(mActivity, ThemeContentActivity.class,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvList.setAdapter(commonAdapter);
        // Refresh is off, so new data only arrives by appending pages through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the bound check. With total_page 3 and page 3, a pull
                // makes page 4, which exceeds 3, so the toast shows, no request is sent, and page
                // stays past the end.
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
        // Loading only when the list is empty stops a return to this screen from re-fetching page
        // 1 and appending duplicates. If the first load fails, it is retried on the next resume.
        if(DiscussList.size() == 0){
            getData();
        }
    }
    protected void getData() {
        // Request parameters go into the inherited map. The theme id is fixed, so this fragment
        // always lists the same theme.
        map.put("page",page);
        map.put("themeid","4");
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getDiscussList(map).enqueue(new RetrofitCallback<DiscussBean>(mActivity) {
            @Override
            public void onRes(Call<WrapperRspEntity<DiscussBean>> call, Response<WrapperRspEntity<DiscussBean>> response) {
                // Only a matching status code counts as success. Any other status falls through to
                // finishing the loaders with no change to the list or to page.
                if(response.body().getStatus()== RetrofitManager.CODE){
                    if(response.body().getData() == null){
                        LogToast.showToastShort(mActivity,"错误提示：数据获取失败");
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        return;
                    }
                    // An empty list adds nothing and leaves total_page unchanged.
                    if(response.body().getData().discussList != null && response.body().getData().discussList.size() > 0){
                        total_page = response.body().getData().total_page;
                        DiscussList.addAll(response.body().getData().discussList);
                        commonAdapter.notifyDataSetChanged();
                    }
                }
                // Both loaders are finished here on every path that reaches this point, since the
                // request may have come from either one.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onErr(Call<WrapperRspEntity<DiscussBean>> call, Throwable t) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Stepping back makes the next load-more request the failed page again: if page 2
                // fails, page returns to 1 and the next pull requests 2. Page never drops below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }
}
