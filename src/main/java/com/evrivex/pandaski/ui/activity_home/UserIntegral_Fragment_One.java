/*
 * Lists the user's point income records one page at a time. initData sets up the RecyclerView, an
 * adapter over integralList and a load-more listener, and onResume fetches the first page only
 * while the list is empty. getData requests type 1 for the current page and appends any returned
 * rows. The listener and the callbacks share page and total_page: the listener advances page
 * before deciding whether to fetch, and a failed request steps it back. Pull-to-refresh is
 * disabled, so rows are only ever appended.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.userbean.UserIntegralBean;
import com.evrivex.pandaski.bean.userbean.UserIntegralList;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.evrivex.pandaski.util.Timers;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通用类 -- 熊币
 */

public class UserIntegral_Fragment_One extends BaseFragment
{
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;

    CommonAdapter commonAdapter;

    /**
     * The adapter holds this same list, so rows appended here appear only after
     * notifyDataSetChanged.
     */
    private List<UserIntegralList> integralList = new ArrayList<UserIntegralList>();

    /**
     * Taken from the last non-empty response. While it is still 0, a load-more pull moves page to
     * 2, which is above 0, so it only shows the "no more data" toast.
     */
    private int total_page = 0;
    /**
     * One-based number of the page most recently requested. It starts at 1 for the initial fetch.
     */
    private int page = 1;

    public static UserIntegral_Fragment_One getInstance()
    {
        // Starts with an empty arguments bundle, since the fragment needs no parameters.
        UserIntegral_Fragment_One fragment = new UserIntegral_Fragment_One();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData()
    {
        //创建默认的线型布局管理器
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        //添加分隔线样式
        rvList.addItemDecoration(new SpaceItemDecoration(1,true,false));
        //创建普通适配器
        commonAdapter = new CommonAdapter(rvList.getContext(),R.layout.activity_user_integral_item,integralList)
        {
            @Override
            protected void convert(ViewHolder viewHolder, Object item, int i)
            {
                //转换，获取ui对应的值，给对应的view加载
                TextView tvTitle = viewHolder.getView(R.id.tvTitle);
                TextView tvTime = viewHolder.getView(R.id.tvTime);
                TextView tvContent = viewHolder.getView(R.id.tvContent);
                if (!TextUtils.isEmpty(integralList.get(i).title)) {
                    tvTitle.setText(integralList.get(i).title);
                }
                if (!TextUtils.isEmpty(integralList.get(i).ctime)) {
                    // ctime holds seconds and is scaled to milliseconds before formatting; for
                    // example, "1500000000" becomes 1500000000000. Non-numeric text makes
                    // Long.parseLong throw.
                    tvTime.setText(Timers.getDataString(Long.parseLong(integralList.get(i).ctime) * 1000));
                }
                if (!TextUtils.isEmpty(integralList.get(i).integral_change)) {
                    // Shows the change with a "+ " prefix; for example, "20" is displayed as "+
                    // 20".
                    tvContent.setText("+ " + integralList.get(i).integral_change);
                }
            }
        };
        rvList.setAdapter(commonAdapter);

        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        // Example: with total_page 3 and page 3 loaded, the next pull sets page to 4. Since 4 is
        // above 3, it shows the toast and stops the indicator without a request, and page stays at
        // 4.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //设置上拉加载更多事件监听器
            page++;
            if (page > total_page) {
                LogToast.showToastShort(mActivity,"没有更多数据了！");
                refreshLayout.finishLoadMore();
            } else
                getData();
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Fetching only while the list is empty keeps a return to this tab from appending the same
        // page again.
        if(integralList.size() == 0)
            getData();
    }

    /**
     * 获取熊币收入记录
     */
    protected void getData()
    {
        // map is inherited from the base fragment. Each call overwrites its type and page keys,
        // and type 1 selects income records.
        map.put("type","1");
        map.put("page",page);
        RetrofitManager.getInstance().createReq(BlogService.class).getUserIntegral(map).enqueue(new Callback<WrapperRspEntity<UserIntegralBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<UserIntegralBean>> call, Response<WrapperRspEntity<UserIntegralBean>> response) {
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    // A missing or empty integral_list leaves both total_page and the rows
                    // unchanged, while the indicators below still stop.
                    if (response.body().getData() != null && response.body().getData().integral_list != null && response.body().getData().integral_list.size() > 0) {
                        total_page = response.body().getData().total_page;
                        integralList.addAll(response.body().getData().integral_list);
                        commonAdapter.notifyDataSetChanged();
                    }
                }
                // Both finish calls run after every response, so whichever indicator, refresh or
                // load-more, is active gets stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            @Override
            public void onFailure(Call<WrapperRspEntity<UserIntegralBean>> call, Throwable t) {
                // Undoes the listener's increment, so the next pull asks for the same page again.
                // Page 1 is never lowered.
                if (page > 1)
                    page--;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

}
