/*
 * Shows a paged list of like entries fetched with BlogService.getUserNewGood, growing one page at
 * a time as the user pulls up to load more. onCreate requests the first page. initDetail binds
 * NewsGoodData to a RecyclerView adapter and turns off pull-to-refresh, so load-more is the only
 * gesture. Each load-more advances page and calls getData. Its callback appends the returned
 * items, records total_page and redraws the list, while a failed request steps page back. page,
 * total_page and NewsGoodData are shared between the gesture handler and the asynchronous
 * callback.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.usermessagebean.UserNewsBean;
import com.evrivex.pandaski.bean.usermessagebean.UserNewsGoodDataBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户点赞列表
 * */
public class UserMessageGoodActivity extends BaseAct {

    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;

    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter; items are only appended, never cleared, so pages pile up
     * in the order their responses arrive.
     */
    private List<UserNewsGoodDataBean> NewsGoodData = new ArrayList<>();

    /**
     * Page count from the last non-empty response, and 0 until one arrives, so a load-more before
     * then finds page greater than total_page and stops.
     */
    private int total_page = 0;
    /**
     * Page sent on the next getData call; it starts at 1 and is raised before each load-more
     * request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the first page as soon as the screen is created; later pages come only from
        // load-more.
        getData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("赞");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initDetail() {

        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.addItemDecoration(new SpaceItemDecoration(1, false, false));

        adapter = new CommonAdapter<UserNewsGoodDataBean>(this, R.layout.activity_user_message_good_item, NewsGoodData) {
            @Override
            protected void convert(ViewHolder holder, UserNewsGoodDataBean item, int position) {

                CircleImageView iv_User_pic = holder.getView(R.id.iv_User_pic);
                TextView tvUserName = holder.getView(R.id.tvUserName);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvTime = holder.getView(R.id.tvTime);
                ImageView ivImg = holder.getView(R.id.ivImg);

                // Rows read NewsGoodData by position rather than using the item argument; both
                // refer to the same list given to the adapter.
                imageLoader.displayCircleImage(baseAct, NewsGoodData.get(position).pic, iv_User_pic);

                // An empty nickname, title or time leaves that view as it was, with no text set.
                if (!TextUtils.isEmpty(NewsGoodData.get(position).nickname)) {
                    tvUserName.setText(NewsGoodData.get(position).nickname);
                }

                if (!TextUtils.isEmpty(NewsGoodData.get(position).title)) {
                    tvTitle.setText(NewsGoodData.get(position).title);
                }

                if (!TextUtils.isEmpty(NewsGoodData.get(position).send_time)) {
                    // Appending "000" multiplies the decimal value by 1000 before formatting, e.g.
                    // send_time "1600000000" becomes "1600000000000".
                    tvTime.setText(FormatCurrentData.getTimeRange(NewsGoodData.get(position).send_time + "000"));
                }

                imageLoader.displayImage(baseAct, NewsGoodData.get(position).img, ivImg);

            }

        };

        rvList.setAdapter(adapter);

        // With pull-down refresh off, only the load-more path calls getData after the first page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the check. With total_page 3, a pull at page 3 makes it 4,
            // which exceeds 3, so a toast shows and the spinner stops with no request. At page 2
            // it becomes 3 and page 3 is fetched.
            page++;
            if (page > total_page) {
                showToastShort("没有更多数据了！");
                refreshLayout.finishLoadMore();
            } else {
                getData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
        // Each call overwrites the page key, so the same map carries the current page to
        // getUserNewGood.
        map.put("page", page);

        RetrofitManager.getInstance().createReq(BlogService.class)
                .getUserNewGood(map).enqueue(new Callback<WrapperRspEntity<UserNewsBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<UserNewsBean>> call, Response<WrapperRspEntity<UserNewsBean>> response) {

                // A null body or a status other than RetrofitManager.CODE skips the update but
                // still reaches the calls below that stop both spinners.
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    // An empty or missing good list leaves total_page and the list untouched and
                    // shows a toast instead.
                    if (response.body().getData().good != null && response.body().getData().good.size() > 0) {
                        total_page = response.body().getData().total_page;
                        NewsGoodData.addAll(response.body().getData().good);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToastShort("暂无点赞");
                    }
                }

                // Both finish calls run on every response, so whichever gesture is active stops
                // its indicator.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<UserNewsBean>> call, Throwable t) {
                // The page was not loaded, so the next load-more requests it again.
                if (page > 1) page--;
                // The false argument reports the refresh and load-more to SmartRefreshLayout as
                // unsuccessful.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }


}
