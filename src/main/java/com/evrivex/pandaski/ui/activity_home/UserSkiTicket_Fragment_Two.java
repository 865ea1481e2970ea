/*
 * Shows another category of the user's orders as a paged list and lets the user ask for refunds.
 * getData posts the type and page number through the shared Retrofit manager and appends each
 * returned page to OrdersList, which the adapter renders. The load-more listener advances page,
 * and failed loads roll it back. A refund tap builds a picker of reasons bound to that row's id.
 * Picking a reason calls SubmitUserOrdersBack, which sends the reason and id through its own
 * Retrofit instance. A good reply empties the list and reloads from page 1.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseFragment;
import com.evrivex.pandaski.bean.userbean.UserOrdersList;
import com.evrivex.pandaski.bean.userbean.UserOrdersListBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.LoggingInterceptor;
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
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the user's orders of type "1". Rows with total_status 2 offer a refund, with the reason
 * chosen in a picker.
 */
public class UserSkiTicket_Fragment_Two extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the same list instance the adapter renders, and rows from each loaded page
     * accumulate here.
     */
    private List<UserOrdersList> OrdersList = new ArrayList<>();
    /**
     * The refund reasons, refilled by initStyle on every refund tap.
     */
    private List<String> style_list = new ArrayList<>();
    /**
     * The last chosen reason, set just before the refund is sent.
     */
    private String style =null;

    /**
     * Replaced by a new picker on every refund tap.
     */
    private OptionsPickerView optionstyle;

    /**
     * Page count from the last non-empty reply. It starts at 1, so the first load-more before data
     * arrives stops at the no-more toast.
     */
    private int total_page = 1;
    /**
     * 1-based number of the last page asked for. It is incremented by load-more and decremented
     * when that page fails.
     */
    private int page = 1;

    private PromptDialog dialog;


    /**
     * Returns a new instance with an empty arguments bundle.
     */
    public static UserSkiTicket_Fragment_Two getInstance() {
        UserSkiTicket_Fragment_Two tFragment = new UserSkiTicket_Fragment_Two();
        Bundle bundle = new Bundle();
        tFragment.setArguments(bundle);
        return tFragment;
    }

    CommonAdapter commonAdapter;

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        // Each row reads its order from OrdersList by position, not from the item argument.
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
                // Texts are set only when non-empty; otherwise the view keeps its previous text.
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.ski_name)) {
                    tvTitle.setText(OrdersList.get(position).ticket_info.ski_name);
                }
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.name)) {
                    tvContent.setText(OrdersList.get(position).ticket_info.name);
                }
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.web_value)) {
                    tvMoney.setText("¥  " + OrdersList.get(position).ticket_info.web_value);
                }
                if (!TextUtils.isEmpty(OrdersList.get(position).ctime)) {
                    // A non-numeric ctime makes Long.parseLong throw NumberFormatException here.
                    tvTime.setText(Timers.getDataString(Long.parseLong(OrdersList.get(position).ctime)));
                }
                // Status 2 shows only refund. Status 5 shows cancel and payment, with payment
                // greyed when timeout is 1. Statuses 3 and 6 hide all three buttons.
                switch (OrdersList.get(position).total_status) {
                    case 2:
                        btnRefundTicket.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        break;
                    case 5:
                        btnRefundTicket.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);
                        btnPayment.setVisibility(View.VISIBLE);
                        if (OrdersList.get(position).timeout == 1) {
                            btnPayment.setBackgroundResource(R.drawable.bg_radius_gray_solid);
                        } else {
                            btnPayment.setBackgroundResource(R.drawable.bg_radius_rad_solid);
                        }
                        break;
                    case 3:
                    case 6:
                        btnRefundTicket.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        break;
                }
                // initStyle has to run before show, because it creates the picker that this line
                // shows and binds that picker to this row's id.
                btnRefundTicket.setOnClickListener(v -> {
                    initStyle(OrdersList.get(position).id);
                    optionstyle.show();
                });
            }
        };

        rvList.setAdapter(commonAdapter);

        // Pull-down refresh is off, so only load-more fetches data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // 加载下一页
            page++;
            // Example: with total_page 2 and page 2, a pull makes page 3, which is above 2, so the
            // toast shows and no request goes out.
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
        // Loads only while the list is empty, so resuming does not append a duplicate page.
        if (OrdersList.size() == 0) {
            getData();
        }
    }

    /**
     * Asks for one page of type-1 orders using the current page number. The list changes only
     * inside the asynchronous callbacks.
     */
    protected void getData() {

        map.put("type", "1");
        map.put("page", page);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getUserOrdersList(map)
                .enqueue(new Callback<WrapperRspEntity<UserOrdersListBean>>() {

                    @Override
                    public void onResponse(Call<WrapperRspEntity<UserOrdersListBean>> call, Response<WrapperRspEntity<UserOrdersListBean>> response) {
                        // Good means a body whose status equals RetrofitManager.CODE. A good reply
                        // with no orders leaves both the list and total_page unchanged.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            if (response.body().getData().orders != null && response.body().getData().orders.size() > 0) {
                                total_page = response.body().getData().total_page;
                                OrdersList.addAll(response.body().getData().orders);
                                commonAdapter.notifyDataSetChanged();
                            }
                        } else if (page > 1) {
                            // A rejected page is rolled back so the next pull retries it. Page 1
                            // is kept.
                            page--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<UserOrdersListBean>> call, Throwable t) {
                        // Example: a failed page 3 sets page back to 2, so the next load-more asks
                        // for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 退票
     */
    private void SubmitUserOrdersBack(String reason, String id) {
        // The reason and id go into the shared map under the keys reason and rid before the
        // request is built.
        map.put("reason", reason);
        map.put("rid", id);
        // A separate client is built for each refund. It logs requests, uses a 15 s connect
        // timeout and 20 s read and write timeouts, and retries on connection failure.
        OkHttpClient.Builder okClient = new OkHttpClient.Builder();
        okClient.addInterceptor(new LoggingInterceptor());
        okClient.connectTimeout(15, TimeUnit.SECONDS);
        okClient.readTimeout(20, TimeUnit.SECONDS);
        okClient.writeTimeout(20, TimeUnit.SECONDS);
        okClient.retryOnConnectionFailure(true);
        OkHttpClient build = okClient.build();
        // The base URL comes from the pandaski.server system property, falling back to the
        // built-in default. Retrofit requires it to end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("pandaski.server", "https://www.snowtickets.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(build)
                .build();
        retrofit.create(BlogService.class)
                .SubmitUserOrdersBack(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                // A reply without a body is dropped silently, with no toast.
                if (response.body() == null) {
                    return;
                }
                // On success the list is cleared and reloading from page 1 is started before the
                // server message is shown. On any other status only the message is shown.
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    if (OrdersList != null && OrdersList.size() > 0) {
                        OrdersList.clear();
                        commonAdapter.notifyDataSetChanged();
                    }
                    page = 1;
                    getData();
                    LogToast.showToastShort(mActivity, response.body().getMsg());
                } else {
                    LogToast.showToastShort(mActivity, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {

            }
        });
    }


    /**
     * Fills the three reasons in display order and builds a fresh, non-cyclic picker whose confirm
     * handler submits a refund for the captured id.
     */
    private void initStyle(String id) {
        style_list.clear();
        style_list.add("我不想买了");
        style_list.add("信息填写有误");
        style_list.add("其他原因");
        //条件选择器
        optionstyle = new OptionsPickerView<>(mActivity);
        optionstyle.setPicker((ArrayList) style_list);
        optionstyle.setCyclic(false);
        //监听确定选择按钮
        optionstyle.setOnoptionsSelectListener((options1, option2, options3) -> {
            //返回的分别是三个级别的选中位置
            style = style_list.get(options1);
            SubmitUserOrdersBack(style,id);
        });

    }
}
