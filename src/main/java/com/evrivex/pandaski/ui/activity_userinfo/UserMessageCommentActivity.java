/*
 * Lists the comments and messages left for the user. Pages come from getUserNewEval and are
 * appended to NewsGoodData, which the adapter reads directly. Page 1 is requested in onCreate.
 * Later pages come only from the load-more gesture, which raises page before fetching and lowers
 * it again if the server reports a non-success status or the request fails. Pull-to-refresh is
 * disabled, so the list only grows and is never cleared.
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
import com.evrivex.pandaski.bean.usermessagebean.UserNewsEvalDataBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.evrivex.pandaski.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户消息中心评论
 */

public class UserMessageCommentActivity extends BaseAct {


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the list the adapter was given. Entries are only appended, so an adapter row
     * position indexes it directly.
     */
    private List<UserNewsEvalDataBean> NewsGoodData = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Taken from each non-empty page; load-more stops once page passes it.
     */
    private int total_page = 0;
    /**
     * 1-based page number sent with each request; load-more raises it before the request is made.
     */
    private int page = 1;//当前第几页;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests page 1 as soon as the screen is created; nothing else asks for the first page.
        getData();
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("评论/留言");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void initDetail() {
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Draws a 3-pixel divider in the line colour between rows.
        rvList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.bg_view_Line)));
        adapter=new CommonAdapter<UserNewsEvalDataBean>(this,R.layout.activity_user_message_comment_item,NewsGoodData) {
            @Override
            protected void convert(ViewHolder viewHolder, UserNewsEvalDataBean userNewsEvalDataBean, int position) {
                CircleImageView touxiang = viewHolder.getView(R.id.iv_User_pic);
                TextView userName = viewHolder.getView(R.id.tvUserName);
                TextView tvTitle = viewHolder.getView(R.id.tvTitle);
                TextView tvTime = viewHolder.getView(R.id.tvTime);
                ImageView ivImg = viewHolder.getView(R.id.ivImg);

                // Reads the item by position from NewsGoodData rather than using the bean
                // argument; both name the same entry because the adapter was built on this list.
                imageLoader.displayCircleImage(baseAct,NewsGoodData.get(position).pic,touxiang);
                // Only non-empty values are written; an empty value leaves whatever text the row
                // view already holds.
                if (!TextUtils.isEmpty(NewsGoodData.get(position).nickname))
                    userName.setText(NewsGoodData.get(position).nickname);
                if (!TextUtils.isEmpty(NewsGoodData.get(position).content))
                    tvTitle.setText(NewsGoodData.get(position).content);
                if (!TextUtils.isEmpty(NewsGoodData.get(position).send_time))
                    tvTime.setText(FormatCurrentData.getTimeRange(NewsGoodData.get(position).send_time+"000"));
                imageLoader.displayImage(baseAct,NewsGoodData.get(position).img,ivImg);

            }
        };

        rvList.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);//禁掉刷新效果
        // Example: after page 1 reports total_page 2, the first load-more sets page to 2 and
        // fetches it. The next sets page to 3, which is past 2, so no request is sent and the
        // spinner stops with a toast. Before any page has arrived, total_page is still 0, so
        // load-more requests nothing.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            if (page > total_page) {
                showToastShort("没有更多数据了！");
                refreshlayout.finishLoadMore();
            } else {
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData(){
        // Only the page entry of the shared request map is overwritten, so any other entries stay
        // the same between calls.
        map.put("page",page);
        RetrofitManager.getInstance().createReq(BlogService.class).getUserNewEval(map).enqueue(new Callback<WrapperRspEntity<UserNewsBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<UserNewsBean>> call, Response<WrapperRspEntity<UserNewsBean>> response) {
                // A null body or a status other than RetrofitManager.CODE counts as failure. The
                // page counter then steps back so the next load-more asks for the same page again.
                // page never goes below 1.
                if (response.body() != null && response.body().getStatus()==RetrofitManager.CODE){
                    // An empty or missing eval list leaves total_page as it was and shows the
                    // empty-state toast, even on later pages.
                    if (response.body().getData().eval!=null && response.body().getData().eval.size()>0){
                        total_page = response.body().getData().total_page;
                        NewsGoodData.addAll(response.body().getData().eval);
                        adapter.notifyDataSetChanged();
                    }else {
                        showToastShort("暂无评论/留言");
                    }
                } else if (page > 1) {
                    page--;
                }
                // Both indicators are finished because this one method serves the first load and
                // load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<UserNewsBean>> call, Throwable t) {
                if (page > 1) {
                    page--;
                }
                // Passing false reports the load as unsuccessful to the refresh layout.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
