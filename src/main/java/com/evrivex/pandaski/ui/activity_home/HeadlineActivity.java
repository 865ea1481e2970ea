/*
 * Shows a paged list of headline items and opens a tapped item's link in WebActivity. Every
 * onResume empties the shared list, resets to page 1 and fetches again. Each later page is
 * requested by the load-more gesture and appended to the same list that the adapter displays. The
 * page and total_page counters are shared by the load-more listener, the request and its error
 * callback, which rolls the page back when a request fails.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.HeadlineAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.headlinnbean.HeadLineList;
import com.evrivex.pandaski.bean.headlinnbean.HeadLineListBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class HeadlineActivity extends BaseAct {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Final and passed once to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<HeadLineList> AlldataList =new ArrayList<>();
    HeadlineAdapter headlineAdapter;
    /**
     * Starts at 1 and is updated only from responses with a non-empty list, which keeps later
     * load-more attempts bounded.
     */
    private int total_page=1;
    private int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_act_rv_refresh;
    }
    @Override
    protected void initDetail() {
        rvList.addItemDecoration(new SpaceItemDecoration(1,false,false));
        rvList.setLayoutManager(new LinearLayoutManager(baseAct,RecyclerView.VERTICAL,false));
        headlineAdapter = new HeadlineAdapter(baseAct, AlldataList);
        //条目点击打开链接
        headlineAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Items with an empty or null url only show an error toast; the others pass their
                // title and url in the inherited bundle.
                if (!TextUtils.isEmpty(AlldataList.get(position).url)) {
                    bundle.putString("title", AlldataList.get(position).headname);
                    bundle.putString("url", AlldataList.get(position).url);
                    StartActivity(WebActivity.class, bundle);
                }else {
                    showToastShort("链接地址错误");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvList.setAdapter(headlineAdapter);
        // Pull-to-refresh is off, and reloading happens through onResume instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            page++;
            // The counter is raised before the check. With total_page 3 and page 3, a pull moves
            // page to 4, which exceeds 3, so the spinner is closed without a request.
            if (page >total_page) {
                refreshLayout1.finishLoadMore();
            } else {
                getData();
            }
        });
    }
    @Override
    protected void initTitleView() {
        setTvTextTitle("熊猫头条");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage() .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here, before page is reset and the data fetched again, keeps a return to the
        // screen from appending a second copy of page 1.
        if (AlldataList!=null&&AlldataList.size()>0){
            AlldataList.clear();
            headlineAdapter.notifyDataSetChanged();
        }
        page=1;
        getData();
    }

    private void getData() {
        // The request map is reused, so this overwrites the previous page value.
        map.put("page",page);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getHeadLineList(map)
                .enqueue(new RetrofitCallback<HeadLineListBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<HeadLineListBean>> call, Response<WrapperRspEntity<HeadLineListBean>> response) {
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            // An empty or missing page leaves total_page and the list as they are.
                            if (response.body().getData()!=null&&response.body().getData().list.size()>0){
                                total_page=response.body().getData().total_page;
                                AlldataList.addAll(response.body().getData().list);
                                headlineAdapter.notifyDataSetChanged();
                            }
                        }
                        refreshLayout.finishRefresh(false);
                        // Load-more is reported as successful whenever the status matches, even if
                        // the page was empty.
                        refreshLayout.finishLoadMore(response.body().getStatus() == RetrofitManager.CODE);
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<HeadLineListBean>> call, Throwable t) {
                        // Rolling back lets the next pull retry the same page; page is never
                        // lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
