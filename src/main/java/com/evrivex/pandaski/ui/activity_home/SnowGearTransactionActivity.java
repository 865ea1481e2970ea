/*
 * Shows a paged list of second-hand gear listings inside a SmartRefreshLayout. initData sends the
 * current page number through the inherited request map. It appends the returned items to
 * SellList, which is the list the adapter renders, and then ends any refresh or load-more in
 * progress. onResume and pull-to-refresh both clear the list and restart at page 1, while
 * load-more advances page until it passes total_page. Tapping a row opens up to four of its photos
 * in a viewer, the phone icon opens a dial prompt, and the share icon opens a share dialog built
 * for that listing. The top buttons go back, or, for a logged-in user, open the user's own
 * listings or the release screen.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.SnowGearAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.userfansbean.UserSellBean;
import com.evrivex.pandaski.bean.userfansbean.UserSellList;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.view.MyLayoutManager;
import com.evrivex.pandaski.view.PromptDialog;
import com.evrivex.pandaski.view.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SnowGearTransactionActivity extends BaseAct {

    ImageView ivLeft;
    ImageView ivRight;
    EditText edit_title_search;
    ImageView imv_search_delete;
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;

    SnowGearAdapter snowGearAdapter;
    /**
     * Backing list handed to the adapter. The shown code only clears and refills it in place and
     * never reassigns it, so the adapter keeps rendering the same object.
     */
    List<UserSellList> SellList = new ArrayList<>();
    ImageView ivRelease;

    /**
     * Link of the listing the current shareDialog was built for. ShareDialog checks how it ends to
     * decide whether the dialog must be rebuilt for a new id.
     */
    public String WebUrl;
    private ShareDialog shareDialog;
    /**
     * Reused for every photo tap. It is cleared before filling so URLs from an earlier row don't
     * carry over into the viewer.
     */
    public ArrayList<String> imgList = new ArrayList<>();
    private Bitmap bitmap;
    public String comment;
    public String fxtitle;
    public String iconImage;

    private MyLayoutManager manager;


    private PromptDialog dialog;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_snow_gear_transaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * page is the next page to request and starts at 1. total_page comes from the last response
     * that had items. Together they decide whether load-more sends a request.
     */
    private int total_page = 0;
    private int page = 1;
    private String id;
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first show and on every return to this screen, so the list is emptied
        // and reloaded from page 1 each time.
        if (SellList != null && SellList.size() > 0) {
            SellList.clear();
            snowGearAdapter.notifyDataSetChanged();
        }
        page = 1;
        initData();

    }

    @Override
    protected void initDetail() {
        // The manager is kept in a field because the refresh listener and both initData callbacks
        // switch its scrolling on and off.
        manager = new MyLayoutManager(baseAct);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(manager);
        // The adapter is subclassed inline so each bind can wire that row's icons. Position i is
        // captured at bind time and used when the icon is tapped.
        snowGearAdapter = new SnowGearAdapter(SnowGearTransactionActivity.this,SellList) {
            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, int i) {
                super.onBindViewHolder(holder, i);
                // Each row's phone and share icons act on that row's listing.
                holder.itemView.findViewById(R.id.tvPhone).setOnClickListener(view1 -> isSelect(SellList.get(i).mobile));
                holder.itemView.findViewById(R.id.ivShare).setOnClickListener(view1 -> ShareDialog(SellList.get(i).id, SellList.get(i).introduce));
            }
        };
        rvList.setAdapter(snowGearAdapter);
        snowGearAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {

                // Rows without images ignore the tap. For example, 6 images give the first 4 URLs,
                // and 3 images give all 3.
                if (SellList.get(i).imgs != null && (SellList.get(i).imgs.size() > 0)) {
                    if (imgList != null) {
                        imgList.clear();
                    }
                    // at most four images are shown in the big photo view
                    if (SellList.get(i).imgs.size() > 4) {
                        for (int j = 0; j < 4; j++) {
                            imgList.add(SellList.get(i).imgs.get(j).url);
                        }
                    } else {
                        for (int k = 0; k < SellList.get(i).imgs.size(); k++) {
                            imgList.add(SellList.get(i).imgs.get(k).url);
                        }
                    }
                    // The viewer receives the URLs under the key img_BigList.
                    Intent intent = new Intent(baseAct, BigPhotoViewActivity.class);
                    intent.putStringArrayListExtra("img_BigList", imgList);
                    startActivity(intent);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (SellList != null && SellList.size() > 0) {
                    SellList.clear();
                    snowGearAdapter.notifyDataSetChanged();
                }
                // Scrolling stays off while the list is emptied and refilled. The response, or
                // the failure, turns it back on.
                manager.setScrollEnabled(false);
                page = 1;
                initData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check. For example, with total_page 3 and page 3, page
                // becomes 4, which is past the end. A toast shows and the load-more spinner stops
                // without sending a request.
                page += 1;

                if (page > total_page) {
                    showToastShort("没有更多数据了!");
                    refreshLayout.finishLoadMore();
                } else {

                    initData();
                }
            }
        });

    }


    protected void initData() {
        // Only the page entry of the inherited request map is set here; any other entries already
        // in it are sent along unchanged.
        map.put("page", page);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getUserSellList(map)
                .enqueue(new RetrofitCallback<UserSellBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<UserSellBean>> call, Response<WrapperRspEntity<UserSellBean>> response) {

                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {

                            // An empty or missing list leaves total_page and SellList unchanged,
                            // so a page with no items adds nothing to the list.
                            if (response.body().getData().list != null&&response.body().getData().list.size()>0) {

                                total_page = response.body().getData().total_page;
                                // Items are appended rather than replacing the list, which is why
                                // refresh and onResume clear SellList before page 1 is requested.
                                SellList.addAll(response.body().getData().list);


                            }

                            snowGearAdapter.notifyDataSetChanged();



                        }
                        // Scrolling is turned back on after every response, including one with a
                        // non-success status or a null body.
                        manager.setScrollEnabled(true);

                        // Both are finished because this one callback serves a refresh and a
                        // load-more alike.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }


                    @Override
                    public void onErr(Call<WrapperRspEntity<UserSellBean>> call, Throwable t) {
                        showToastShort("获取数据异常");
                        manager.setScrollEnabled(true);
                        if (refreshLayout != null) {
                            // Passing false marks the refresh or load-more as unsuccessful instead
                            // of completed.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });

    }


    @Override
    protected void initTitleView() {
        hidetitle();


    }

    /**
     * The search field and its clear icon also send clicks here but have no case, so tapping them
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                onBackPressed();
                break;
            case R.id.ivRight:
                // A guest is sent to login instead of to the user's own listings; the release
                // button below follows the same rule.
                if (BaseApplication.isUserLogin()) {
                    StartActivity(UserSellActivity.class, bundle);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.ivRelease:
                if (BaseApplication.isUserLogin()) {
                    StartActivity(ReleaseActivity.class, bundle);
                } else {
                    gotoLogin();
                }

                break;

        }
    }
    /**
     * Shows a prompt with the seller's number. One button only closes it; the other opens the
     * dialer with the number set through a tel: URI and then closes the prompt.
     */
    public void isSelect(final String mobile) {
        dialog = new PromptDialog(baseAct, R.style.DialogTheme, mobile, new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }

        }, new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobile));
                startActivity(intent);
                dialog.dismiss();

            }

        });

        dialog.show();
        // After the dialog is shown, its window width is set to the display width so the prompt
        // spans the screen.
        Display d = baseAct.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.width = (d.getWidth());
        dialog.getWindow().setAttributes(wl);

    }

    /**
     * The dialog and WebUrl are built for the listing shared; sharing the same listing again shows
     * the same dialog.
     */
    public void ShareDialog(String id, String introduce) {
        // A new dialog is built when none exists yet or when the link was made for another id. For
        // example, a WebUrl ending in "=12" with id "2" fails endsWith because of the "=", so the
        // dialog is rebuilt.
        if (shareDialog == null || !WebUrl.endsWith("=" + id)) {
            WebUrl = "https://www.gearmarket.example/v13/secondhand/secdetial.php?sid=" + id;
            // Each of the four share buttons calls ShareUtil with its own channel code, the same
            // title, and this listing's text and link, then closes the dialog; the last two
            // handlers only close it.
            shareDialog = new ShareDialog(baseAct, R.style.DialogTheme,
                    v -> {

                        ShareUtil shareUtil = new ShareUtil(baseAct, "wx", "冬季集市 - 装备", introduce, WebUrl);
                        shareUtil.Share();
                        shareDialog.dismiss();

                    },
                    v -> {

                        ShareUtil shareUtil = new ShareUtil(baseAct, "pyq", "冬季集市 - 装备", introduce, WebUrl);
                        shareUtil.Share();
                        shareDialog.dismiss();

                    },
                    v -> {

                        ShareUtil shareUtil = new ShareUtil(baseAct, "wb", "冬季集市 - 装备", introduce, WebUrl);
                        shareUtil.Share();
                        shareDialog.dismiss();

                    },
                    v -> {
                        ShareUtil shareUtil = new ShareUtil(baseAct, "qq", "冬季集市 - 装备", introduce, WebUrl);
                        shareUtil.Share();
                        shareDialog.dismiss();
                    }, v -> {
                shareDialog.dismiss();

            }, view -> shareDialog.dismiss()

            );
            shareDialog.show();
            Display d = baseAct.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams wl = shareDialog.getWindow().getAttributes();
            wl.width = (d.getWidth());
            shareDialog.getWindow().setAttributes(wl);
        } else {
            shareDialog.show();
        }
    }

}
