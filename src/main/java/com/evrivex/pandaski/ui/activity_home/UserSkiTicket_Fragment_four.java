/*
 * Lists the user's ski-ticket orders fetched with type "3", adding rows page by page as the user
 * pulls up at the bottom. initData connects an adapter to OrdersList and installs a load-more
 * listener. onResume makes the first request while the list is empty, and getData appends each
 * non-empty page to that list and redraws. page and total_page are shared by the listener and the
 * network callbacks; a failed request steps page back so a later pull asks for it again.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSkiTicket_Fragment_four extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Same instance the adapter renders; only addAll changes it, followed by notifyDataSetChanged.
     */
    private List<UserOrdersList> OrdersList = new ArrayList<>();
    /**
     * Stays 1 until a non-empty page arrives, so before that any load-more (page becomes 2) is
     * answered with the no-more-data toast.
     */
    private int total_page = 1;
    /**
     * Page to request next, counted from 1.
     */
    private int page = 1;

    public static UserSkiTicket_Fragment_four getInstance() {
        UserSkiTicket_Fragment_four sf = new UserSkiTicket_Fragment_four();
        sf.setArguments(new Bundle());
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        // Fields whose value is empty are not set, so a recycled row keeps its earlier text for
        // them.
        commonAdapter = new CommonAdapter<UserOrdersList>(rvList.getContext(), R.layout.activity_user_ski_ticket_item, OrdersList) {
            @Override
            protected void convert(ViewHolder holder, final UserOrdersList orderInfo, final int position) {
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
                TextView tvTime = (TextView) holder.getView(R.id.tvTime);
                TextView btnRefundTicket = (TextView) holder.getView(R.id.btnRefundTicket);
                TextView btnCancel = (TextView) holder.getView(R.id.btnCancel);
                TextView btnPayment = (TextView) holder.getView(R.id.btnPayment);

                // Each row reads ticket_info, which must be non-null.
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.ski_name)) {
                    tvTitle.setText(OrdersList.get(position).ticket_info.ski_name);
                }
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.name)) {
                    tvContent.setText(OrdersList.get(position).ticket_info.name);
                }
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.web_value)) {
                    // For example, web_value "80" becomes "¥  80".
                    tvMoney.setText("¥  " + OrdersList.get(position).ticket_info.web_value);
                }
                if (!TextUtils.isEmpty(OrdersList.get(position).ctime)) {
                    // ctime has to be a numeric string, or Long.parseLong throws
                    // NumberFormatException.
                    tvTime.setText(Timers.getDataString(Long.parseLong(OrdersList.get(position).ctime)));
                }
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        };
        rvList.setAdapter(commonAdapter);

        // Refresh is disabled; paging happens only through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Increments before checking: with total_page 2, the first pull requests page 2 and
            // the second makes page 3 and only shows the toast.
            page++;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshlayout.finishLoadMore();
            } else {
                getData();
            }
        });
    }

    /**
     * Set in initData before getData's callback uses it to redraw.
     */
    CommonAdapter commonAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // An empty list means no page has arrived, so each resume repeats the request until one
        // does; after that, resuming adds nothing.
        if (OrdersList.size() == 0) {
            getData();
        }
    }

    protected void getData() {
        // put overwrites the entries left in the inherited map by the last call, so only the
        // current type and page are sent.
        map.put("type", "3");
        map.put("page", page);
        RetrofitManager.getInstance().createReq(BlogService.class).getUserOrdersList(map).enqueue(new Callback<WrapperRspEntity<UserOrdersListBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<UserOrdersListBean>> call, Response<WrapperRspEntity<UserOrdersListBean>> response) {
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData().orders != null && response.body().getData().orders.size() > 0) {
                        total_page = response.body().getData().total_page;
                        OrdersList.addAll(response.body().getData().orders);
                        commonAdapter.notifyDataSetChanged();
                    }
                }
                // Both indicators are closed whatever the response held, so the spinner does not
                // stay open after a reply.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<UserOrdersListBean>> call, Throwable t) {
                // Undoes the step load-more made, never going below 1, so the next pull requests
                // the same page; the false arguments report the attempt as failed.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

}
