/*
 * Shows a paged, pull-to-refresh list of posts backed by one list that the adapter and getData
 * share. getData sends the current page number through Retrofit, and its callback appends the
 * returned items to AlldynamicList before notifying the adapter. A refresh clears the list and
 * resets page to 1. Load-more increments page and stops once page passes the total_page the server
 * last reported. Tapping an item opens either a web page or a detail screen. The release button
 * goes through login and then a consent dialog shown until the user accepts once.
 */
package com.evrivex.pandaski.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.HomeBodyAdapter;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.dynamicbean.AlldynamicBean;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_allinfo.DisContentActivity;
import com.evrivex.pandaski.ui.activity_home.ReleaseDynamicActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.view.MyLayoutManager;
import com.evrivex.pandaski.view.PromptDialogFragment2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 动态
 */

public class Fragment2 extends BaseFragment {

    /**
     * Assigned by Fragment2_ViewBinding and set back to null by its unbind.
     */
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initData around AlldynamicList, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private HomeBodyAdapter AllDynamicAdapter;
    /**
     * Never reassigned, only cleared and appended to, so the adapter keeps displaying this same
     * instance.
     */
    private List<HomeAlldynamicBean> AlldynamicList = new ArrayList<>();
    /**
     * Changed only when a response carries a non-empty page of items; starting at 1 means
     * load-more before any data arrives stops at once.
     */
    private int total_page = 1;
    /**
     * 1-based page number, written into the request map by getData before each call.
     */
    private int page = 1;
    private PromptDialogFragment2 dialog;
    /**
     * Scrolling is disabled while a refresh reloads the list and enabled again once a successful
     * response is applied.
     */
    private MyLayoutManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts loading page 1 here. The callback uses manager and AllDynamicAdapter, which
        // initData assigns, so they must exist by the time a response arrives.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_2;
    }

    @Override
    public void initData() {

        manager = new MyLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(manager);

        // The adapter receives the same list instance, so clearing or appending to AlldynamicList
        // changes what it shows.
        AllDynamicAdapter = new HomeBodyAdapter(mActivity, AlldynamicList,"动态");
        AllDynamicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks on positions outside the list are ignored, so the get(position) calls
                // below stay in range.
                if (position<AlldynamicList.size()) {
                    // Items with is_panda equal to 1 open their H5 url in WebActivity, and every
                    // other item opens the detail screen.
                    if (AlldynamicList.size() > 0&&AlldynamicList.get(position).getIs_panda()==1) {
                        // bundle is inherited and reused across clicks, so keys put by earlier
                        // clicks stay in it.
                        bundle.putString("url", AlldynamicList.get(position).getUrl_H5());
                        ActivityUtils.startActivityForBundleData(mActivity, WebActivity.class, bundle);
                    } else {
                        //动态详情
                        bundle.putString("dynamicId", AlldynamicList.get(position).getId());
                        // A null trackdata is sent as an empty string instead of a null extra.
                        bundle.putString("dynamicUrl", AlldynamicList.get(position).getTrackdata() != null ? AlldynamicList.get(position).getTrackdata().toString() : "");
                        ActivityUtils.startActivityForBundleData(mActivity, DisContentActivity.class, bundle);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        rvList.setAdapter(AllDynamicAdapter);


        // Empties the list and redraws before fetching, so the old items disappear while page 1
        // loads.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            //清空数据
            if (null != AlldynamicList && AlldynamicList.size() > 0)//清空数据
                AlldynamicList.clear();
            if (AllDynamicAdapter != null) {
                AllDynamicAdapter.notifyDataSetChanged();
            }
            // Re-enabled only in the success branch of getData's callback.
            manager.setScrollEnabled(false);
            page = 1;
            getData();

        });

        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            page = page + 1;
            // Example: with total_page 3 and page 3, a pull makes page 4, which is greater than 3,
            // so a toast appears and no request is sent.
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshLayout1.finishLoadMore();
                return;
            }
            getData();
        });
    }

    /**
     * Wired to the ivRelease view by Fragment2_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRelease:
                // The stored UserPrivacyState defaults to true, so the consent dialog appears
                // until the user accepts it and isFollow writes false.
                if (!BaseApplication.isUserLogin()) {  //未登录
                    gotoLogin();
                } else if (sharedPreferencesHelper.getBoolean("UserPrivacyState", true)) {

                    isFollow();
                } else {
                    ActivityUtils.startActivityForBundleData(mActivity, ReleaseDynamicActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 弹出警告框
     **/
    public void isFollow() {
        // The first handler only closes the dialog. The second stores consent, opens the release
        // screen and then closes the dialog.
        dialog = new PromptDialogFragment2(mActivity, R.style.DialogTheme, "https://www.skiapp.example/Confirmation", "", v -> {
            dialog.cancel();
        }, v -> {
            //存储已经同意的用户状态
            sharedPreferencesHelper.putBoolean("UserPrivacyState", false);

            ActivityUtils.startActivityForBundleData(mActivity, ReleaseDynamicActivity.class, bundle);

            dialog.cancel();
        });

        // The dialog is shown before its window attributes are read; requireNonNull throws if the
        // dialog has no window.
        dialog.show();


        //获取屏幕宽高
        WindowManager wm = mActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // Widens the dialog to the full display width in pixels.
        p.width = display.getWidth(); //宽度
        dialog.getWindow().setAttributes(p);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads from page 1 only when the stored refresh flag is true.
        if (sharedPreferencesHelper.getBoolean("refresh", false)) {
            //清空数据
            if (null != AlldynamicList && AlldynamicList.size() > 0)//清空数据
                AlldynamicList.clear();
            if (AllDynamicAdapter != null) {
                AllDynamicAdapter.notifyDataSetChanged();
            }
            page = 1;
            getData();
            // The flag is cleared as soon as the reload starts, so each time it is set triggers
            // one reload.
            sharedPreferencesHelper.putBoolean("refresh", false);
        }
    }


    public void getData() {
        // map is inherited, so entries other than page carry over between requests; page
        // overwrites its previous value.
        map.put("page", page);

        RetrofitManager
                .getInstance()
                .createReq(BlogService.class)
                .getDynamic(map)
                .enqueue(new RetrofitCallback<AlldynamicBean>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<AlldynamicBean>> call, Response<WrapperRspEntity<AlldynamicBean>> response) {

                        // Only a status equal to RetrofitManager.CODE counts as success.
                        if (response.body().getStatus() == RetrofitManager.CODE) {

                            // A success status with null data stops both indicators and returns
                            // without re-enabling scrolling.
                            if (response.body().getData() == null) {
                                LogToast.showToastShort(mActivity, "错误提示：数据获取失败");
                                if (null != refreshLayout) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                                return;
                            }
                            // An empty or missing item list leaves both the list and total_page as
                            // they were, but scrolling is still re-enabled.
                            if (response.body().getData().getmNew()!=null&&response.body().getData().getmNew().size()>0) {
                                total_page = response.body().getData().total_page;
                                AlldynamicList.addAll(response.body().getData().getmNew());
                            }
                            manager.setScrollEnabled(true);
                            AllDynamicAdapter.notifyDataSetChanged();

                      } else {
                            // A failure status shows the server message and leaves the list
                            // unchanged.
                            LogToast.showToastShort(mActivity, "错误提示：" + response.body().getMsg());
                        }
                        // Both indicators are finished whichever action started the request. The
                        // null check covers a response that arrives after unbind has cleared
                        // refreshLayout.
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<AlldynamicBean>> call, Throwable t) {
                        // Passing false marks the refresh or load as failed; the list, page and
                        // scrolling state are left untouched.
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh(false);//刷新失败
                            refreshLayout.finishLoadMore(false);//加载失败
                        }
                    }

                });

    }

}
