/*
 * Lists official messages page by page from getUserNews and appends each page's sysmsg entries to
 * UserNewsList, which the adapter renders. Page 1 is fetched in onCreate and further pages through
 * the load-more gesture. That gesture raises page first and checks it against total_page from the
 * last non-empty response. The item's type decides the row style: a system message with no title,
 * or a titled message with the app icon.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.usermessagebean.UserNewsBean;
import com.evrivex.pandaski.bean.usermessagebean.UserNewsDataBean;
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

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserMessageGFActivity extends BaseAct {

    /**
     * Built in initDetail over UserNewsList; getData calls notifyDataSetChanged on it after each
     * append.
     */
    private CommonAdapter commonAdapter;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<UserNewsDataBean> UserNewsList = new ArrayList<>();
    /**
     * Stays 0 until a non-empty page arrives, so load-more before then sends no request.
     */
    private int total_page = 0;
    /**
     * 1-based; load-more raises it, and onFailure lowers it again.
     */
    private int page = 1;//当前第几页;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("官方消息");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());

    }

    @Override
    protected void initDetail() {

        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.addItemDecoration(new SpaceItemDecoration(1, false, false));
        // The adapter holds UserNewsList itself, so appending to the list and notifying is enough
        // to show new rows.
        commonAdapter = new CommonAdapter<UserNewsDataBean>(this, R.layout.activity_user_message_gf_item, UserNewsList) {
            @Override
            protected void convert(ViewHolder viewHolder, UserNewsDataBean userNewsDataBean, int position) {
                CircleImageView touxiang = viewHolder.getView(R.id.iv_User_pic);
                TextView userName = viewHolder.getView(R.id.tvUserName);
                TextView tvTime = viewHolder.getView(R.id.tvTime);
                TextView contentTitle = viewHolder.getView(R.id.contentTitle);
                TextView content = viewHolder.getView(R.id.content);

                // Type "1" shows as a system message with the title hidden. Any other value, null
                // included, shows the title and loads the app icon as the avatar. The system
                // branch sets no avatar image.
                if ("1".equals(UserNewsList.get(position).type)) {
                    userName.setText("系统消息");
                    contentTitle.setVisibility(View.GONE);
                }
                else {
                    userName.setText("熊猫小号");
                    contentTitle.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(baseAct, R.mipmap.icon, touxiang);
                }

                // Only non-empty values are written; an empty value leaves the row view's current
                // text.
                if (!TextUtils.isEmpty(UserNewsList.get(position).title))
                    contentTitle.setText(UserNewsList.get(position).title);
                if (!TextUtils.isEmpty(UserNewsList.get(position).message))
                    content.setText(UserNewsList.get(position).message);

                // send_time is numeric here, and values of zero or below leave the time unset. A
                // positive value is scaled by appending "000", e.g. 1500000000 becomes
                // "1500000000000".
                if (UserNewsList.get(position).send_time>0)
                    tvTime.setText(FormatCurrentData.getTimeRange(UserNewsList.get(position).send_time + "000"));

            }
        };
        rvList.setAdapter(commonAdapter);
        refreshLayout.setEnableRefresh(false);//禁掉刷新效果
        // Example: with total_page 3 and page 3, the next gesture sets page to 4. That is past 3,
        // so the spinner stops with a toast and no request is sent.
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

    public void getData() {
        // Only the page entry of the shared request map is overwritten on each call.
        map.put("page", page);
        RetrofitManager.getInstance().createReq(BlogService.class).getUserNews(map).enqueue(new Callback<WrapperRspEntity<UserNewsBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<UserNewsBean>> call, Response<WrapperRspEntity<UserNewsBean>> response) {
                // A response with no body ends both indicators as failed and returns early, before
                // getData is read.
                if (response.body() == null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    // An empty or missing sysmsg list keeps the previous total_page and only shows
                    // the empty-state toast.
                    if (response.body().getData().sysmsg != null && response.body().getData().sysmsg.size() > 0) {
                        total_page = response.body().getData().total_page;
                        UserNewsList.addAll(response.body().getData().sysmsg);
                        commonAdapter.notifyDataSetChanged();
                    }else {
                        showToastShort("暂无官方消息");

                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    // Shows the server's own message text and ends both indicators as failed.
                    showToastShort(response.body().getMsg());
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<UserNewsBean>> call, Throwable t) {
                // Steps page back so the next load-more asks for the same page again; page 1 is
                // the lowest it goes.
                if (page > 1) page--;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

}
