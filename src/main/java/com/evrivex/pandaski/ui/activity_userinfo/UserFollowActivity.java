/*
 * Shows a paged list of the users being followed and lets the user cancel a follow from any row.
 * Rows live in FollowList, which backs the adapter built in initDetail. getData appends one server
 * page to that list without moving page itself: the load-more listener advances page, while
 * onResume, pull-down and a successful cancel clear the list and reset page to 1. A row's button
 * stores that row's uid in to_uid and opens a confirm dialog, whose confirm button calls
 * SubmitFollowState to post to_uid and reload. initDetail must create commonAdapter before
 * onResume runs, because onResume calls notifyDataSetChanged on it.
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

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @类说明 关注
 */
 
public class UserFollowActivity extends BaseAct {


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter commonAdapter;

    /**
     * Backing list of the adapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing the same object.
     */
    private List<UserAttentionsListBean> FollowList = new ArrayList<>();
    /**
     * Page count from the last non-empty response. It stays 0 until one arrives, so any load-more
     * before the first page loads is refused.
     */
    private int total_page = 0;
    /**
     * One-based number of the page that getData requests next.
     */
    private int page = 1;
    private PromptDialog dialog;
    /**
     * uid of the row whose button was pressed last. SubmitFollowState reads it when the dialog is
     * confirmed.
     */
    private String to_uid;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initDetail () {


        // Pull-down is disabled, so reloads happen through onResume and after a cancel.
        refreshLayout.setEnableRefresh (false);


        rvList.setLayoutManager (new LinearLayoutManager (baseAct, LinearLayoutManager.VERTICAL, false));
        rvList.addItemDecoration (new SpaceItemDecoration (1, false, false));
        commonAdapter = new CommonAdapter<UserAttentionsListBean> (UserFollowActivity.this, R.layout.activity_user_fans_item, FollowList) {
            @Override
            protected void convert (ViewHolder holder, UserAttentionsListBean userAttentionsBean, final int i) {
                CircleImageView ivUserPic = holder.getView (R.id.ivUserPic);
                RadioButton rbGuanZhu = holder.getView (R.id.rbGuanZhu);
                // Values are read from FollowList by position. An empty nickname or introduction
                // sets blank text, so a recycled row does not keep an earlier user's text.
                imageLoader.displayCircleImage (baseAct, FollowList.get (i).pic, ivUserPic);
                if (!TextUtils.isEmpty (FollowList.get (i).nickname)) {
                    holder.setText (R.id.tvUserName, FollowList.get (i).nickname);
                } else {
                    holder.setText (R.id.tvUserName, "");
                }
                if (!TextUtils.isEmpty (FollowList.get (i).introduce)) {
                    holder.setText (R.id.tvUserAutograph, FollowList.get (i).introduce);
                } else {
                    holder.setText (R.id.tvUserAutograph, "");
                }

                // Every row is drawn in the followed state, since the list only holds users being
                // followed.
                rbGuanZhu.setBackgroundResource (R.mipmap.btn_has_been_concerned);
                //取消关注
                rbGuanZhu.setOnClickListener (v -> {

                    // The uid is stored in a field because the dialog's confirm handler receives
                    // no row.
                    to_uid = FollowList.get (i).uid;
                    isFollow ();
                });
            }
        };


        rvList.setAdapter (commonAdapter);


        /**
         * 下拉刷新
         *
         * */
        refreshLayout.setOnRefreshListener (refreshlayout -> {
            //这里是网络申请的代码
            if (FollowList != null && FollowList.size () > 0) {

                FollowList.clear ();

            }
            page = 1;
            getData ();
        });
        /**
         * 上拉加载更多
         *
         * */
        refreshLayout.setOnLoadMoreListener (refreshlayout -> {

            // page is advanced before the check. With total_page 3, pulls request pages 2 and 3;
            // the next pull makes page 4, which exceeds 3, so only a toast is shown and the footer
            // is closed without a request.
            page++;

            if (page > total_page) {
                showToastShort ("没有更多数据了！");
                refreshlayout.finishLoadMore ();
            } else {

                getData ();
            }
        });


    }

    @Override
    protected void onResume () {
        super.onResume ();
        if (FollowList!=null){
            // The list is cleared and redrawn before reloading, so that returning to the screen
            // does not append page 1 onto old rows.
            FollowList.clear ();
            commonAdapter.notifyDataSetChanged ();
        }
        page = 1;
        getData ();
    }

    @Override
    protected void initTitleView () {

        setTvTextTitle ("关注");

        getIvLeftImage ().setVisibility (View.VISIBLE);
        getIvLeftImage ().setOnClickListener (v -> onBackPressed ());


    }


    /**
     * 获取关注数据
     * */
    public void getData () {
        // SubmitFollowState also writes to this map; only the page key is set here.
        map.put ("page", page);
        RetrofitManager.getInstance ().createReq (BlogService.class).getAttentionList (map)
                .enqueue (new Callback<WrapperRspEntity<UserAttentionsBean>> () {


                    @Override
                    public void onResponse (Call<WrapperRspEntity<UserAttentionsBean>> call, Response<WrapperRspEntity<UserAttentionsBean>> response) {

                        // Only a success status updates the rows.
                        if (response.body () != null && response.body ().getStatus () == RetrofitManager.CODE) {

                            // A missing or empty page leaves total_page and the list unchanged and
                            // only shows a toast.
                            if (response.body ().getData () != null && response.body ().getData ().attentions != null && response
                                    .body ().getData ().attentions.size () > 0) {

                                total_page = response.body ().getData ().total_page;
                                FollowList.addAll (response.body ().getData ().attentions);
                            } else {
                                showToastShort ("暂无关注");
                            }
                            commonAdapter.notifyDataSetChanged ();

                        }
                        // Both indicators are closed after any response, including a non-success
                        // status, so neither is left running.
                        refreshLayout.finishRefresh ();
                        refreshLayout.finishLoadMore ();

                    }

                    @Override
                    public void onFailure (Call<WrapperRspEntity<UserAttentionsBean>> call, Throwable e) {
                        // Undoes the load-more increment so the next pull asks for the same page
                        // again. Page 1 is left as it is.
                        if (page > 1) {
                            page--;
                        }
                        // Passing false marks the refresh and the load as failed.
                        refreshLayout.finishRefresh (false);
                        refreshLayout.finishLoadMore (false);

                    }
                });

    }

    /**
     * 取消关注确认对话框
     * */
    public void isFollow () {


            // The dialog is built once and reused. Its listeners hold no row, so each confirm acts
            // on whatever to_uid holds at that moment.
            if (dialog == null) {
                dialog = new PromptDialog (baseAct, R.style.DialogTheme, "是否取消关注？", new View.OnClickListener () {
                    @Override
                    public void onClick ( View view) {

                        dialog.dismiss ();
                    }
                }, new View.OnClickListener () {
                    @Override
                    public void onClick ( View v) {

                        // The request is asynchronous, so dismissing the dialog does not wait for
                        // it.
                        SubmitFollowState ();
                        dialog.dismiss ();
                    }
                });

                dialog.show ();
                // The window is widened to the full display width only once, after the first show;
                // later shows reuse that dialog.
                Display d = baseAct.getWindowManager ().getDefaultDisplay ();
                WindowManager.LayoutParams p = dialog.getWindow ().getAttributes ();
                p.width = d.getWidth ();

                dialog.getWindow ().setAttributes (p);
            } else {
                dialog.show ();
            }

    }

    public void SubmitFollowState () {
        // Sends the uid saved by the row click through the same map that getData uses.
        map.put ("to_uid", to_uid);
        RetrofitManager.getInstance ().createReq (BlogService.class).cancelFollow (map)
                .enqueue (new Callback<WrapperRspEntity> () {


                    @Override
                    public void onResponse (Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {


                        // A missing body ends the call with no toast and no reload.
                        if (response.body () == null) {
                            return;
                        }
                        if (response.body ().getStatus () == RetrofitManager.CODE) {
                            showToastShort (response.body ().getMsg ());
                            // On success the list is emptied and refetched from page 1, so the
                            // cancelled user drops out of the shown rows.
                            if (FollowList != null) {
                                FollowList.clear ();
                                commonAdapter.notifyDataSetChanged ();
                            }
                            page = 1;
                            getData ();
                        } else {

                            showToastShort (response.body ().getMsg ());
                        }
                    }

                    // Network failures are ignored: no toast is shown and the list is left
                    // unchanged.
                    @Override
                    public void onFailure (Call<WrapperRspEntity> call, Throwable e) {


                    }
                });
    }

}
