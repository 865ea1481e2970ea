/*
 * Lists fans in a paged RecyclerView with pull-to-refresh and pull-up loading, and lets the user
 * follow a fan back or cancel a mutual follow. getData sends the inherited map with the current
 * page and appends the returned fans to FansList. onResume, pull-to-refresh and each successful
 * follow or unfollow clear the list and restart from page 1. A row's button either calls AddFollow
 * directly or opens a confirmation dialog whose confirm button calls SubmitFollowState. Both read
 * their target from the to_uid field, put it into the map and reload the list when the server
 * reports success.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import butterknife.BindView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.userfansbean.UserFansBean;
import com.evrivex.pandaski.bean.userfansbean.UserFansListBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.evrivex.pandaski.view.MyLayoutManager;
import com.evrivex.pandaski.view.PromptDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFansActivity extends BaseAct {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private CommonAdapter commonAdapter;
    /**
     * Backing list for the adapter; rows read it by position, so it is cleared and refilled in
     * place, never replaced.
     */
    private List<UserFansListBean> FansList = new ArrayList<>();
    /**
     * Updated only by responses that carry at least one fan; while it is 0, load-more shows the
     * no-more-data toast.
     */
    private int total_page = 0;
    private int page = 1;
    /**
     * Its scrolling is switched off when a pull-to-refresh starts and back on when a response with
     * a success status arrives.
     */
    private MyLayoutManager manager;
    /**
     * Target of the next follow or unfollow, set from a row before the request reads it.
     */
    private String to_uid;
    /**
     * Created on first use and reused for every later unfollow confirmation.
     */
    private PromptDialog dialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    protected void initDetail() {
        manager = new MyLayoutManager(baseAct);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new SpaceItemDecoration(1, false, false));
        commonAdapter = new CommonAdapter(this, R.layout.activity_user_fans_item, FansList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                CircleImageView ivUserPic = holder.getView(R.id.ivUserPic);
                RadioButton rbGuanZhu = holder.getView(R.id.rbGuanZhu);
                imageLoader.displayCircleImage(baseAct, FansList.get(position).pic, ivUserPic);
                if (!TextUtils.isEmpty(FansList.get(position).nickname)) {
                    holder.setText(R.id.tvUserName, FansList.get(position).nickname);
                } else {
                    holder.setText(R.id.tvUserName, "");
                }
                if (!TextUtils.isEmpty(FansList.get(position).introduce)) {
                    holder.setText(R.id.tvUserAutograph, FansList.get(position).introduce);
                } else {
                    holder.setText(R.id.tvUserAutograph, "");
                }
                // fans 0 shows the follow icon; any other value shows the mutual-follow icon, and
                // the click handler below splits on the same value.
                if (FansList.get(position).fans == 0) {
                    rbGuanZhu.setBackgroundResource(R.mipmap.btn_attention);
                } else {
                    rbGuanZhu.setBackgroundResource(R.mipmap.btn_mutual_concern);
                }
                rbGuanZhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fan not yet followed back is followed at once; otherwise the user
                        // confirms first.
                        if (FansList.get(position).fans == 0) {
                            to_uid = FansList.get(position).uid;
                            AddFollow();
                        } else {
                            // isFollow only shows the dialog, so to_uid is already set by the time
                            // its confirm button runs SubmitFollowState.
                            isFollow();
                            to_uid = FansList.get(position).uid;
                        }
                    }
                });
            }
        };
        rvList.setAdapter(commonAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied before page 1 is fetched again so the refresh replaces rows
                // instead of appending to them; scrolling stays locked until the response.
                if (FansList != null && FansList.size() > 0) {
                    FansList.clear();
                }
                manager.setScrollEnabled(false);
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                // Example: with total_page 2 and page 2, a pull makes page 3, so no request is
                // sent and only the toast shows.
                if (page > total_page) {
                    showToastShort("没有更多数据了！");
                    refreshlayout.finishLoadMore();
                } else {
                    getData();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Unlike pull-to-refresh, this also notifies the adapter at once, so the old rows vanish
        // before the reload; it runs each time the screen comes to the front, the first time
        // included.
        if (FansList != null) {
            FansList.clear();
            commonAdapter.notifyDataSetChanged();
        }
        page = 1;
        getData();
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("粉丝");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void getData() {
        // The page number is sent under the key "page" in the inherited map. The same map also
        // carries any to_uid put in earlier.
        map.put("page", page);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getFansList(map)
                .enqueue(new Callback<WrapperRspEntity<UserFansBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<UserFansBean>> call, Response<WrapperRspEntity<UserFansBean>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            // A successful response with no fans shows the empty toast and leaves
                            // total_page and the list as they were.
                            if (response.body().getData() != null && response.body().getData().fans != null && response.body().getData().fans.size() > 0) {
                                total_page = response.body().getData().total_page;
                                FansList.addAll(response.body().getData().fans);
                            } else {
                                showToastShort("暂无粉丝");
                            }
                            // Scrolling is re-enabled and both animations finished for every
                            // success status, with or without fans.
                            manager.setScrollEnabled(true);
                            commonAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            // When the body is missing, the HTTP status message is shown instead.
                            showToastShort(response.body() != null ? response.body().getMsg() : response.message());
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<UserFansBean>> call, Throwable t) {
                        // Undoes the load-more increment so the next pull requests the same page;
                        // page stays at least 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }


    public void isFollow() {
        if (dialog == null) {
            // The first listener only closes the dialog; the second sends the unfollow and then
            // closes it.
            dialog = new PromptDialog(baseAct, R.style.DialogTheme,
                    "是否取消关注？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubmitFollowState();
                    dialog.dismiss();
                }
            });
            // The window attributes are changed after show so the width applies to the shown
            // window; later calls reuse the same dialog and keep that width.
            dialog.show();
            //令Dialog等宽
            Display d = baseAct.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = d.getWidth();
            dialog.getWindow().setAttributes(params);
        } else {
            dialog.show();
        }
    }

    public void AddFollow() {
        map.put("to_uid", to_uid);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .AddFollow(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        // On success the list is cleared and page 1 reloaded so each row's fans
                        // flag shows the new follow state; a failed call changes nothing on
                        // screen.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            showToastShort(response.body().getMsg());
                            if (FansList != null) {
                                FansList.clear();
                                commonAdapter.notifyDataSetChanged();
                            }
                            page = 1;
                            getData();
                        } else {
                            showToastShort(response.body() != null ? response.body().getMsg() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

                    }
                });
    }

    public void SubmitFollowState() {
        map.put("to_uid", to_uid);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .cancelFollow(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        // Handled like AddFollow: success reloads from page 1, and any other
                        // status shows the server's message or the HTTP message.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            showToastShort(response.body().getMsg());
                            if (FansList != null) {
                                FansList.clear();
                                commonAdapter.notifyDataSetChanged();
                            }
                            page = 1;
                            getData();
                        } else {
                            showToastShort(response.body() != null ? response.body().getMsg() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

                    }
                });
    }
}
