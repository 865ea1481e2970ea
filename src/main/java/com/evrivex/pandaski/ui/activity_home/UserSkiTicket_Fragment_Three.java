/*
 * Shows one category of the user's orders as a paged list and lets the user cancel unpaid ones.
 * getData posts the type and page number through Retrofit and appends each returned page to
 * OrdersList, the list the adapter draws from. The load-more listener advances page, and the
 * callbacks roll it back when a load fails. A cancel tap stores the row's id and shows a
 * confirmation dialog. On confirm, SubmitUserDelOrder sends the id, and a good reply empties the
 * list and reloads from page 1. The page counters, the list and the inherited request map are
 * shared by the listeners and callbacks.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.userbean.UserOrdersList;
import com.evrivex.pandaski.bean.userbean.UserOrdersListBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.Timers;
import com.evrivex.pandaski.view.PromptDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's orders of type "2" one page at a time. Rows with total_status 5 show the cancel
 * and payment buttons.
 */
public class UserSkiTicket_Fragment_Three extends BaseFragment {

    /**
     * Assigned by UserSkiTicket_Fragment_Three_ViewBinding from R.id.rvList.
     */
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the same list instance handed to the adapter, so addAll or clear followed by
     * notifyDataSetChanged is what updates the screen. Rows from each loaded page accumulate here
     * in load order.
     */
    private List<UserOrdersList> OrdersList = new ArrayList<UserOrdersList>();

    /**
     * Page count from the last non-empty reply. It starts at 1, so a load-more before any data
     * arrives makes page 2, which is above 1, and stops at the no-more toast.
     */
    private int total_page =1 ;
    /**
     * 1-based number of the last page asked for. Load-more increments it before asking, and the
     * callbacks decrement it when that page fails, so it stays at 1 or more.
     */
    private int page = 1;

    /**
     * Created on the first cancel tap and reused for later taps.
     */
    private PromptDialog dialog;

    // 对话框确认时要取消的订单
    private String cancelId;

    /**
     * Returns a new instance with an empty arguments bundle, so no parameters are passed in.
     */
    public static UserSkiTicket_Fragment_Three getInstance() {
        UserSkiTicket_Fragment_Three tFragment = new UserSkiTicket_Fragment_Three();
        Bundle bundle = new Bundle();
        tFragment.setArguments(bundle);
        return tFragment;
    }

    /**
     * Built in initData. The load and cancel callbacks call notifyDataSetChanged on it, so
     * initData has to run before any reply arrives.
     */
    CommonAdapter commonAdapter;

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        // Each row reads its order straight from OrdersList by position rather than from the
        // userOrdersList argument.
        commonAdapter = new CommonAdapter<UserOrdersList>(rvList.getContext(), R.layout.activity_user_ski_ticket_item, OrdersList) {
            @Override
            protected void convert(ViewHolder holder, UserOrdersList userOrdersList, int position) {
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
                TextView tvTime = (TextView) holder.getView(R.id.tvTime);
                TextView btnRefundTicket = (TextView) holder.getView(R.id.btnRefundTicket);
                TextView btnCancel = (TextView) holder.getView(R.id.btnCancel);
                TextView btnPayment = (TextView) holder.getView(R.id.btnPayment);
                // Each text is set only when its source is non-empty; otherwise the view keeps
                // whatever text it already had.
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.ski_name)) {
                    tvTitle.setText(OrdersList.get(position).ticket_info.ski_name);
                }
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.name)) {
                    tvContent.setText(OrdersList.get(position).ticket_info.name);
                }
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.web_value)) {
                    tvMoney.setText("¥  " + OrdersList.get(position).ticket_info.web_value);
                }
                // ctime is parsed as a long before formatting, so a non-numeric value throws
                // NumberFormatException from Long.parseLong here.
                if (!TextUtils.isEmpty(OrdersList.get(position).ctime)) {
                    tvTime.setText(Timers.getDataString(Long.parseLong(OrdersList.get(position).ctime)));
                }
                if (OrdersList.get(position).total_status == 5) {
                    btnRefundTicket.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.VISIBLE);
                    btnPayment.setVisibility(View.VISIBLE);
                    // A timeout of 1 gives payment the gray background; any other value gives it
                    // bg_radius_rad_solid.
                    if (OrdersList.get(position).timeout == 1) {
                        btnPayment.setBackgroundResource(R.drawable.bg_radius_gray_solid);
                    } else {
                        btnPayment.setBackgroundResource(R.drawable.bg_radius_rad_solid);
                    }
                } else {
                    btnCancel.setVisibility(View.GONE);
                    btnPayment.setVisibility(View.GONE);
                }
                btnPayment.setOnClickListener(v -> {
                });
                // Cancel hands the row's order id to isSelect, which asks for confirmation before
                // anything is sent.
                btnCancel.setOnClickListener(v -> {
                    isSelect(OrdersList.get(position).id);
                });

            }
        };
        rvList.setAdapter(commonAdapter);

        // Pull-down refresh is off, so only load-more at the bottom fetches data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // 加载下一页
            page++;
            // Example: with total_page 3 and page 3, a pull makes page 4, which is above 3, so the
            // toast shows and no request is made.
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshLayout.finishLoadMore();
            } else {
                getData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so coming back to the fragment does not append the
        // same page again.
        if (OrdersList.size() == 0) {
            getData();
        }
    }

    /**
     * Asks for one page of type-2 orders using the current page number. The call is asynchronous,
     * and the list changes only inside the callbacks.
     */
    protected void getData() {

        map.put("type", "2");
        map.put("page", page);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getUserOrdersList(map)
                .enqueue(new Callback<WrapperRspEntity<UserOrdersListBean>>() {

                    @Override
                    public void onResponse(Call<WrapperRspEntity<UserOrdersListBean>> call, Response<WrapperRspEntity<UserOrdersListBean>> response) {
                        // A reply counts as good only when it has a body whose status equals
                        // RetrofitManager.CODE. A good reply with no orders changes neither the
                        // list nor total_page.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            if (response.body().getData().orders != null && response.body().getData().orders.size() > 0) {
                                total_page = response.body().getData().total_page;
                                OrdersList.addAll(response.body().getData().orders);
                                commonAdapter.notifyDataSetChanged();
                            }
                        } else if (page > 1) {
                            // A rejected page is rolled back so the next pull asks for it again.
                            // Page 1 is never decremented.
                            page--;
                        }
                        // Both finish calls stop the loading indicator on every response path.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<UserOrdersListBean>> call, Throwable t) {
                        // Example: a failure while loading page 2 sets page back to 1, so the next
                        // load-more requests page 2 again.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 取消订单对话框
     */
    public void isSelect(String id) {
        // The id goes into a field because the dialog and its confirm lambda are built only once.
        // The lambda reads cancelId on each confirm, so it always gets the most recently tapped
        // row.
        cancelId = id;
        if (dialog == null) {
            dialog = new PromptDialog(mActivity, R.style.DialogTheme, "是否取消订单？", (view) -> {
                dialog.dismiss();
            }, (view) -> {
                // Confirm sends the cancel request and then closes the dialog; the other button
                // only closes it.
                SubmitUserDelOrder(cancelId);
                dialog.dismiss();
            });
            dialog.show();
            //设置对话框大小
            Display d = mActivity.getWindowManager().getDefaultDisplay();
            // The window attributes are changed after show so that the dialog spans the full
            // display width.
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = d.getWidth();
            dialog.getWindow().setAttributes(p);     //设置生效
        } else {
            dialog.show();
        }
    }

    /**
     * Sends the order id as rid and handles only good replies: it toasts the server message,
     * clears the list and reloads from page 1.
     */
    private void SubmitUserDelOrder(String id) {
        map.put("rid", id);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .SubmitUserDelOrder(map)
                .enqueue(new Callback<WrapperRspEntity>() {

                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            LogToast.showToastShort(mActivity, response.body().getMsg());
                            if (OrdersList != null && OrdersList.size() > 0) {
                                OrdersList.clear();
                                commonAdapter.notifyDataSetChanged();
                            }
                            // page is reset before getData so the reload starts from the first
                            // page and not from the page reached before the cancel.
                            page = 1;
                            getData();
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

                    }
                });
    }

}
