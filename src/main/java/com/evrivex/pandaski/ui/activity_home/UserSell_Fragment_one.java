/*
 * Shows the for-sale postings (type 1) of the user stored under user_id as a paged list with
 * pull-to-refresh and load-more, and lets a row be edited or taken down. The first page is
 * requested from onCreate; getData sends page, type and uid through the shared map and fills
 * SellList, which the adapter renders. The edit button passes one row, its how_old and its imgs to
 * ReleaseActivity in the shared bundle. The take-down button stores sid on the map and asks for
 * confirmation in a reused PromptDialog, and SubmitData then clears status and sid, confirms with
 * a toast and reloads from page 1.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.userfansbean.UserSellBean;
import com.evrivex.pandaski.bean.userfansbean.UserSellList;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.SpaceItemDecoration;
import com.evrivex.pandaski.view.PromptDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class UserSell_Fragment_one extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CommonAdapter commonAdapter;
    /**
     * The adapter renders this list directly; it is only cleared and appended to, never replaced.
     */
    private List<UserSellList> SellList = new ArrayList<>();
    /**
     * page is the next page to load; total_page is taken from the last non-empty response and is 0
     * until then.
     */
    private int total_page = 0, page = 1;
    /**
     * Built on the first take-down and reused after that.
     */
    private PromptDialog dialog;

    public static UserSell_Fragment_one getInstance() {
        UserSell_Fragment_one showImageFragment = new UserSell_Fragment_one();
        showImageFragment.setArguments(new Bundle());
        return showImageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting here starts the first load once per fragment instance; after that the list
        // changes only through refresh, load-more or a take-down.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    public void initData() {
        rvList.addItemDecoration(new SpaceItemDecoration(10, true, false));
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        commonAdapter = new CommonAdapter(mActivity, R.layout.activity_usersell_item, SellList) {
            @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
            @Override
            protected void convert(ViewHolder viewHolder, Object o, final int position) {
                ImageView ivPic = (ImageView) viewHolder.getView(R.id.ivPic);
                TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
                TextView Textview1 = (TextView) viewHolder.getView(R.id.TextView1);
                TextView Textview2 = (TextView) viewHolder.getView(R.id.TextView2);
                TextView tvMoney = (TextView) viewHolder.getView(R.id.tvMoney);
                TextView tvState = (TextView) viewHolder.getView(R.id.tvState);
                TextView tvEdit = (TextView) viewHolder.getView(R.id.tvEdit);
                TextView tvLowerFrame = (TextView) viewHolder.getView(R.id.tvLowerFrame);
                // Only the first image is shown, and only when imgs has at least one entry.
                if (SellList.get(position).imgs != null && SellList.get(position).imgs.size() > 0) {
                    imageLoader.displayImage(mActivity, SellList.get(position).imgs.get(0).url, ivPic);
                }
                if (!TextUtils.isEmpty(SellList.get(position).title))
                    tvTitle.setText(SellList.get(position).title);
                Textview1.setText("出售");
                Textview1.setBackgroundResource(R.drawable.bg_radius_blue_50_solid);
                // Both branches set the visibility because row views are recycled; only the first
                // how_old entry is shown.
                if (SellList.get(position).how_old != null && SellList.get(position).how_old.size() > 0) {
                    Textview2.setVisibility(View.VISIBLE);
                    Textview2.setText(SellList.get(position).how_old.get(0).text);
                    Textview2.setBackgroundResource(R.drawable.bg_radius_blue_50_solid);
                } else {
                    Textview2.setVisibility(View.GONE);
                }
                tvMoney.setText("¥ " + SellList.get(position).price);
                // Only status "1" shows a state text on the row; any other status clears it.
                if (!TextUtils.isEmpty(SellList.get(position).status) && "1".equals(SellList.get(position).status)) {
                    tvState.setText("正在出售");
                } else {
                    tvState.setText("");
                }
                // position is fixed when the row is bound; each notifyDataSetChanged rebinds the
                // rows with fresh listeners.
                tvEdit.setOnClickListener((view) -> {
                    // The editor receives a list holding only this row, plus its how_old and imgs.
                    bundle.remove("SellListHowOld");
                    bundle.remove("SellListImags");
                    // Removing both keys first keeps an earlier clicked row's values out of the
                    // shared bundle when this row has none; the one-row sublist is copied because
                    // putParcelableArrayList needs an ArrayList.
                    bundle.putParcelableArrayList("SellList", new ArrayList<>(SellList.subList(position, position + 1)));
                    if (SellList.get(position).how_old != null && SellList.get(position).how_old.size() > 0) {
                        bundle.putParcelableArrayList("SellListHowOld", (ArrayList<? extends Parcelable>) SellList.get(position).how_old);
                    }
                    if (SellList.get(position).imgs != null && SellList.get(position).imgs.size() > 0) {
                        // These casts need how_old and imgs to be ArrayList instances at run time.
                        bundle.putParcelableArrayList("SellListImags", (ArrayList<? extends Parcelable>) SellList.get(position).imgs);
                    }
                    // Passes this tab's label to the editor under SelectPosition.
                    bundle.putString("SelectPosition", "出售");
                    ActivityUtils.startActivityForBundleData(mActivity, ReleaseActivity.class, bundle);
                });
                tvLowerFrame.setOnClickListener((view) -> {
                    // Only the id is recorded here; nothing is sent until the dialog is confirmed.
                    isSelect(SellList.get(position).id);
                });
            }
        };
        rvList.setAdapter(commonAdapter);
        // Refresh restarts at page 1, and the response clears the list before adding.
        refreshLayout.setOnRefreshListener((refreshLayout1 -> {
            page = 1;
            getData();
        }));
        // page advances before the check. With total_page 2 and page 2, a load-more makes page 3,
        // shows the no-more toast and ends the spinner without a request, and page keeps growing
        // on each further try until a refresh resets it.
        refreshLayout.setOnLoadMoreListener((refreshLayout2 -> {
            page += 1;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshLayout2.finishLoadMore();
            } else
                getData();
        }));
    }

    @Override
    public void onResume() {
        // Only the base behaviour runs here; loading is started from onCreate instead.
        super.onResume();
    }

    protected void getData() {
        // page, type and uid stay on the shared map after the call, so the take-down request
        // carries them too.
        map.put("page", page);
        //type(1出售中，2求购)
        map.put("type", "1");
        map.put("uid", sharedPreferencesHelper.getString("user_id", ""));
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getUserSellList(map)
                .enqueue(new RetrofitCallback<UserSellBean>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<UserSellBean>> call, Response<WrapperRspEntity<UserSellBean>> response) {
                        // Only a successful status changes the list; the spinners below are
                        // stopped in every case.
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            // A successful response for the first page replaces the shown items;
                            // later pages are appended to them.
                            if (page == 1 && SellList != null && SellList.size() > 0) {
                                SellList.clear();
                            }
                            // An empty page adds nothing and keeps total_page; on page 1 the list
                            // is already cleared, so the screen shows no rows.
                            if (response.body().getData().list != null && response.body().getData().list.size() > 0) {
                                total_page = response.body().getData().total_page;
                                SellList.addAll(response.body().getData().list);
                            }
                            commonAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<UserSellBean>> call, Throwable t) {
                        // false marks the refresh or load-more as failed and leaves the list as it
                        // was.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                    }

                });

    }

    /**
     * Sends the take-down for the sid stored by isSelect, with status 3 and type 1, plus whatever
     * getData left on the map.
     */
    public void SubmitData() {
        map.put("status", 3);
        map.put("type", "1");
        RetrofitManager.getInstance().createReq(BlogService.class)
                .SubmitChangesave(map)
                .enqueue(new RetrofitCallback<WrapperRspEntity>(mActivity) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<WrapperRspEntity>> call, Response<WrapperRspEntity<WrapperRspEntity>> response) {
                        // Both callbacks drop status and sid so later list requests go out without
                        // them.
                        map.remove("status");
                        map.remove("sid");
                        // On status 1 a toast confirms the unlisting and the list is requested
                        // again from the first page.
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            LogToast.showToastShort(mActivity, "下架成功");
                            page = 1;
                            getData();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<WrapperRspEntity>> call, Throwable t) {
                        map.remove("status");
                        map.remove("sid");
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });

    }

    /**
     * Records the row id as sid on the shared map and shows the confirmation; cancel only
     * dismisses, so sid stays on the map until the next isSelect overwrites it or a take-down
     * callback removes it.
     */
    public void isSelect(String id) {
        map.put("sid", id);
        // Because the confirm handler reads sid from the map at click time, the reused dialog
        // submits the id of the latest row chosen.
        if (dialog == null) {
            dialog = new PromptDialog(mActivity, R.style.DialogTheme, "下架发布产品", view -> {
                dialog.dismiss();
            }, view -> {
                SubmitData();
                dialog.dismiss();
            });

            dialog.show();

            // The full display width is applied only when the dialog is first built; later shows
            // reuse the same window.
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = display.getWidth(); //设置宽度
            dialog.getWindow().setAttributes(lp);
        } else {
            dialog.show();
        }


    }
}
