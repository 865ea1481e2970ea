/*
 * Lists the users the current user has shielded, page by page, and lets each be unshielded after a
 * confirmation. getData fetches the page held in page and appends it to FollowList, which the
 * adapter renders; load-more advances page, while onResume and a successful unshield clear the
 * list and restart at page 1. A row's unshield button stores that row's uid in to_uid and shows a
 * shared PromptDialog whose confirm button calls SubmitFollowState. getData and SubmitFollowState
 * both write into the inherited map, so its keys accumulate across requests.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.userfansbean.UserAttentionsBean;
import com.evrivex.pandaski.bean.userfansbean.UserAttentionsListBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.evrivex.pandaski.view.PromptDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShieldUserList extends BaseAct {

    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;

    /**
     * Backs the adapter directly, so every change must be followed by notifyDataSetChanged for the
     * rows on screen to match.
     */
    private List<UserAttentionsListBean> FollowList = new ArrayList<>();
    private CommonAdapter commonAdapter;

    /**
     * Page count from the last non-empty response; it stays 0 until one arrives, so a load-more
     * before then raises page to 2, finds it above 0, and sends nothing.
     */
    private int total_page = 0;
    /**
     * 1-based page number sent with the next list request.
     */
    private int page = 1;
    private PromptDialog dialog;
    /**
     * Uid of the row whose unshield button was tapped last; SubmitFollowState reads it when the
     * dialog is confirmed.
     */
    private String to_uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initDetail() {
        // Pull-to-refresh is off; the list is reloaded by onResume and after an unshield instead.
        refreshLayout.setEnableRefresh(false);
        rvList.setLayoutManager(new LinearLayoutManager(baseAct, LinearLayoutManager.VERTICAL, false));
        rvList.addItemDecoration(new SpaceItemDecoration(1, false, false));
        commonAdapter = new CommonAdapter(this, R.layout.activity_user_fans_item, FollowList) {
            @Override
            protected void convert(ViewHolder viewHolder, Object item, int position) {
                CircleImageView mIvUserIcon = viewHolder.getView(R.id.ivUserPic);
                //关注
                RadioButton rbGuanzhu = viewHolder.getView(R.id.rbGuanZhu);
                // The row layout carries a follow button that this list hides, leaving only the
                // shield button.
                rbGuanzhu.setVisibility(View.GONE);
                //屏蔽ta
                RadioButton mRbPingbi = viewHolder.getView(R.id.rbPingbi);

                //图片
                imageLoader.displayCircleImage(baseAct, FollowList.get(position).pic, mIvUserIcon);
                //名字
                if (!TextUtils.isEmpty(FollowList.get(position).nickname)) {
                    viewHolder.setText(R.id.tvUserName, FollowList.get(position).nickname);
                }
                //个人简介
                if (!TextUtils.isEmpty(FollowList.get(position).introduce)) {
                    viewHolder.setText(R.id.tvUserAutograph, FollowList.get(position).introduce);
                }
                //显示屏蔽按钮
                mRbPingbi.setVisibility(View.VISIBLE);

                //屏蔽事件监听
                mRbPingbi.setOnClickListener(v -> {
                    // Row data is read from FollowList at tap time, using the position bound when
                    // the row was last drawn.
                    to_uid = FollowList.get(position).uid;
                    isFollow();
                });
            }
        };
        rvList.setAdapter(commonAdapter);

        //刷新加载
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            if (FollowList != null && FollowList.size() > 0) {
                FollowList.clear();
            }
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // page is advanced before the check; with total_page 3 and page 3 it becomes 4, which
            // exceeds 3, so a toast is shown and no request is sent.
            page++;
            if (page > total_page) {
                showToastShort("没有更多数据了！");
                refreshLayout1.finishLoadMore();
            } else {
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and notifying before the request empties the screen at once and keeps the
        // reload from appending to old rows; this needs commonAdapter, so initDetail must have run
        // before onResume.
        if (FollowList != null) {
            FollowList.clear();
            commonAdapter.notifyDataSetChanged();
        }
        page = 1;
        getData();
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("用户屏蔽列表");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_act_rv_refresh;
    }

    /**
     * 获取屏蔽数据
     */
    public void getData() {
        // The page key overwrites the previous value in the shared map, so each call asks for the
        // current page.
        map.put("page", page);
        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .getShieldedList(map)
                .enqueue(new Callback<WrapperRspEntity<UserAttentionsBean>>() {

                    @Override
                    public void onResponse(Call<WrapperRspEntity<UserAttentionsBean>> call, Response<WrapperRspEntity<UserAttentionsBean>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            if (response.body().getData() != null
                                    && response.body().getData().attentions != null
                                    && response.body().getData().attentions.size() > 0) {
                                // total_page and the list change only when the page holds rows; an
                                // empty page leaves both as they were and shows a toast instead.
                                total_page = response.body().getData().total_page;
                                FollowList.addAll(response.body().getData().attentions);
                            } else {
                                showToastShort("暂无屏蔽其他用户");
                            }
                            // Both finish calls run because getData serves both load-more and
                            // reloads and does not track which one started it.
                            commonAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            // Passing false marks the refresh or load as failed.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<UserAttentionsBean>> call, Throwable t) {
                        // Steps page back so the next load-more asks for the same page again: a
                        // failed page 3 returns page to 2, and the next load-more requests 3. Page
                        // 1 is the floor.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 取消屏蔽
     */
    public void isFollow() {
        if (dialog == null) {
            // Both buttons dismiss, but only the confirm one sends the request. Since that request
            // reads to_uid instead of a captured value, the reused dialog still unshields the row
            // tapped last.
            dialog = new PromptDialog(baseAct, R.style.DialogTheme, "是否取消屏蔽？", view -> dialog.dismiss(), view -> {
                SubmitFollowState();
                dialog.dismiss();
            });
            dialog.show();
            //设置dialog的宽度为屏幕的宽度
            Display d = baseAct.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            // requireNonNull makes a missing window fail here rather than on the setAttributes
            // call below; the width is set only when the dialog is first built.
            WindowManager.LayoutParams p = Objects.requireNonNull(dialog.getWindow()).getAttributes(); // 获取对话框当前的参数值
            p.width = d.getWidth(); // 宽度设置为屏幕宽
            dialog.getWindow().setAttributes(p);// 设置生效
        } else {
            dialog.show();
        }
    }

    /**
     * 取消屏蔽请求
     */
    public void SubmitFollowState() {
        map.put("to_uid", to_uid);
        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .postDelshielded(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            // Success and failure both toast the server's message; a null body
                            // shows nothing.
                            showToastShort(response.body().getMsg());
                            // After a successful unshield the list is cleared and reloaded from
                            // page 1.
                            if (FollowList != null) {
                                FollowList.clear();
                                commonAdapter.notifyDataSetChanged();
                            }
                            page = 1;
                            getData();
                        } else if (response.body() != null) {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

                    }
                });
    }

}
