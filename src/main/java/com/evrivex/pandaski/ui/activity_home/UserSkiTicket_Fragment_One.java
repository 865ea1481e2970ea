/*
 * Lists the user's ski ticket orders of every type in a RecyclerView, loading one server page at a
 * time and appending it to OrdersList, which the adapter reads. Each row's total_status decides
 * which of the refund, cancel and pay buttons or the used/cancelled mark appear. Cancelling goes
 * through a confirm dialog to SubmitUserDelOrder, and refunding goes through a reason picker to
 * SubmitUserOrdersBack. When either succeeds, the list is cleared, page is reset to 1 and getData
 * reloads from the start. page and total_page are shared by load-more, getData and its failure
 * path.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class UserSkiTicket_Fragment_One extends BaseFragment {

    /**
     * Builds a new fragment each call with an empty arguments Bundle, so no state is passed in.
     */
    public static UserSkiTicket_Fragment_One getInstance() {
        UserSkiTicket_Fragment_One fragment = new UserSkiTicket_Fragment_One();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    CommonAdapter commonAdapter;
    /**
     * The same list object backs commonAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<UserOrdersList> OrdersList = new ArrayList<>();
    private OptionsPickerView optionstyle;
    private List<String> style_list = new ArrayList<>();
    private String style = null;
    private PromptDialog dialog;
    /**
     * The dialog's confirm listener is created only once and reads this field, so isSelect updates
     * it on each call to make the reused dialog cancel the row just tapped.
     */
    private String cancel_rid;//当前要取消的订单
    /**
     * Updated from every non-empty page response; load-more stops once page passes it.
     */
    private int total_page = 1;//默认是1页
    /**
     * The 1-based page sent to the server; it is advanced before each load-more and stepped back
     * when that load fails.
     */
    private int page = 1;//默认是第一页 本地
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
        commonAdapter = new CommonAdapter<UserOrdersList>(rvList.getContext(), R.layout.activity_user_ski_ticket_item,
                OrdersList) {
            @Override
            protected void convert(ViewHolder holder, UserOrdersList ordersList, int position) {
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
                TextView tvTime = (TextView) holder.getView(R.id.tvTime);
                TextView btnRefundTicket = (TextView) holder.getView(R.id.btnRefundTicket);
                TextView btnCancel = (TextView) holder.getView(R.id.btnCancel);//未付款有
                TextView btnPayment = (TextView) holder.getView(R.id.btnPayment);//未付款有
                ImageView ivSign = (ImageView) holder.getView(R.id.ivSign);

                // Each text is set only when its field is non-empty, so an empty field leaves
                // whatever text the recycled view already holds.
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.ski_name))
                    tvTitle.setText(OrdersList.get(position).ticket_info.ski_name);
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.name))
                    tvContent.setText(OrdersList.get(position).ticket_info.name);
                if (!TextUtils.isEmpty(OrdersList.get(position).ticket_info.web_value))
                    tvMoney.setText("¥  " + OrdersList.get(position).ticket_info.web_value);
                // ctime must be a numeric string; anything else makes Long.parseLong throw while
                // the row is bound.
                if (!TextUtils.isEmpty(OrdersList.get(position).ctime))
                    tvTime.setText(Timers.getDataString(Long.parseLong(OrdersList.get(position).ctime)));

                // 2 bought, 5 unpaid, 3 used, 6 cancelled; any other status leaves the views as
                // they are.
                switch (OrdersList.get(position).total_status) {
                    case 2://"购买完成",
                        btnRefundTicket.setVisibility(View.VISIBLE);
                        ivSign.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        break;
                    // For unpaid orders, cancel and pay are shown; timeout 1 switches the pay
                    // button to the gray background, and any other value gets the red one.
                    case 5:
                        btnRefundTicket.setVisibility(View.GONE);
                        ivSign.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);
                        btnPayment.setVisibility(View.VISIBLE);//立即支付
                        if (OrdersList.get(position).timeout == 1){//超时 灰色不可点击
                            btnPayment.setBackgroundResource(R.drawable.bg_radius_gray_solid);
                        }else {
                            btnPayment.setBackgroundResource(R.drawable.bg_radius_rad_solid);
                        }
                        break;
                    case 3://"已使用"
                        btnRefundTicket.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        ivSign.setVisibility(View.VISIBLE);
                        ivSign.setImageResource(R.mipmap.pic_ticket_list_completed);
                        break;
                    case 6://"已取消
                        btnRefundTicket.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        ivSign.setVisibility(View.VISIBLE);
                        ivSign.setImageResource(R.mipmap.pic_ticket_list_cancelled);
                        break;
                    default:
                        break;
                }

                btnPayment.setOnClickListener(v->{});

                // Passes this row's order id; the confirm dialog in isSelect decides whether the
                // cancel request is actually sent.
                btnCancel.setOnClickListener(v->{
                    isSelect(OrdersList.get(position).id);//删除订单
                });
                btnRefundTicket.setOnClickListener(v->{
                   // A new reason picker is built for this row's id before it is shown, so the
                   // chosen reason is submitted for this order.
                   initStyle(OrdersList.get(position).id);
                    optionstyle.show();
                });
            }
        };
        rvList.setAdapter(commonAdapter);
        // Pull-down refresh is off; only pull-up load-more fetches data here, and the first load
        // comes from onResume.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // page is advanced first and checked after. With total_page 3 and page 3, it becomes
            // 4, which is past the end, so a toast is shown and no request is sent.
            page++;
            if (page > total_page) {
                LogToast.showToastShort(mActivity, "没有更多数据了！");
                refreshlayout.finishLoadMore();
            } else {
                getData();
            }
        });
    }

    private void initStyle(String rid) {
        // Cleared before refilling so that repeated refund taps do not stack duplicate reasons.
        style_list.clear();
        style_list.add("我不想买了");
        style_list.add("信息填写有误");
        style_list.add("其他原因");

        optionstyle = new OptionsPickerView(mActivity);
        // The raw ArrayList cast passes the reasons as the picker's single column.
        optionstyle.setPicker((ArrayList) style_list);
        optionstyle.setCyclic(false);
        optionstyle.setOnoptionsSelectListener((options1, option2, options3) -> {
            // options1 is the index picked in that column, mapped back to its reason text before
            // submitting.
            style = style_list.get(options1);
            SubmitUserOrdersBack(style,rid);
        });
    }

    public void isSelect(String rid) {
        cancel_rid = rid;
        // The dialog is built and widened to the display width only on the first call; later calls
        // reshow the same instance.
        if (dialog == null) {
            dialog = new PromptDialog(mActivity, R.style.DialogTheme, "是否取消订单？", v -> {
                dialog.dismiss();
            }, v -> {
                SubmitUserDelOrder(cancel_rid);
                dialog.dismiss();
            });
            dialog.show();// 宽度设为屏幕宽度
            Display d = this.mActivity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = d.getWidth();
            dialog.getWindow().setAttributes(p);
        } else {
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so returning to this screen does not append the same
        // pages again; if the first load found no orders, every resume asks again.
        if (OrdersList.size() == 0) getData();//初始加载
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_rv_refresh;
    }

    /**
     * 获取 所有订单
     */
    protected void getData() {
        map.put("type","");
        map.put("page", page);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getUserOrdersList(map).enqueue(new Callback<WrapperRspEntity<UserOrdersListBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<UserOrdersListBean>> call,
                                           Response<WrapperRspEntity<UserOrdersListBean>> response) {
                        // Success needs a non-null body whose status equals RetrofitManager.CODE;
                        // otherwise nothing is added, but the spinners below still stop.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {//请求成功
                            if (response.body().getData().orders != null && response.body().getData().orders.size() > 0) {
                                // Pages are appended, never replaced, so a reload must clear
                                // OrdersList first, as both submit methods do; an empty page
                                // leaves total_page and the list unchanged.
                                total_page = response.body().getData().total_page;
                                OrdersList.addAll(response.body().getData().orders);
                                commonAdapter.notifyDataSetChanged();
                            }
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<UserOrdersListBean>> call, Throwable t) {
                        // Steps page back so the next pull-up retries the same page: a failed page
                        // 2 returns to 1, and the next pull asks for 2 again; page 1 is never
                        // lowered.
                        if (page > 1) page--;
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 提交申请允许各种类型 退款
     */
    private void SubmitUserOrdersBack(String reason,String rid) {
        map.put("reason", reason);
        map.put("rid", rid);
        // This request builds its own OkHttp client: a logging interceptor, a 15 s connect
        // timeout, 20 s read and write timeouts, retry on connection failure, and a base URL from
        // the pandaski.server system property with a fixed fallback.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new LoggingInterceptor());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("pandaski.server", "https://www.snowticket.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        retrofit.create(BlogService.class).SubmitUserOrdersBack(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                // Retrofit gives a null body for non-2xx responses; those, and network failures
                // below, show nothing to the user.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus() == RetrofitManager.CODE) {//请求成功
                    // The list is emptied and page reset before getData because getData appends;
                    // the server message is shown on success and on a failed status alike.
                    if (OrdersList != null && OrdersList.size() > 0) OrdersList.clear();
                    commonAdapter.notifyDataSetChanged();
                    page = 1;
                    getData();//获取数据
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
     * 提出用户删除订单
     */
    private void SubmitUserDelOrder(String rid) {
        map.put("rid", rid);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .SubmitUserDelOrder(map).enqueue((Callback<WrapperRspEntity>) (Callback) new Callback<WrapperRspEntity<UserOrdersListBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<UserOrdersListBean>> call, Response<WrapperRspEntity<UserOrdersListBean>> response) {
                if (response.body() == null) {
                    return;
                }
                // A non-success status shows no message here; success toasts the message, clears
                // the list and reloads from page 1.
                if (response.body().getStatus() == RetrofitManager.CODE) {//请求成功
                    LogToast.showToastShort(mActivity, response.body().getMsg());
                    if (OrdersList != null && OrdersList.size() > 0) OrdersList.clear();
                    commonAdapter.notifyDataSetChanged();
                    page = 1;
                    getData();//获取数据
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<UserOrdersListBean>> call, Throwable t) {

            }
        });
    }
}
