/*
 * Shows the purchase notes for one ski ticket and passes it on to payment. initDetail reads the
 * ticket id from the incoming bundle, and each onResume requests the ticket details with it. A
 * response carrying a ticket fills the text views and shows the content and the buy bar; a missing
 * ticket or a failed request shows the Default view instead. The name, id and price kept from the
 * response go to PayActivity when the buy button is tapped.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.ticketinfo.TicketInfoBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.pay.PayActivity;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.Timers;

import retrofit2.Call;
import retrofit2.Response;

public class SnowTicketInfoActivity extends BaseAct {


    TextView tvInfoTitle;
    TextView tvCost;
    TextView tvReserveIf;
    TextView tvNeedReserve;
    TextView tvNeedReserveItem;
    TextView tvRefunds;
    TextView tvBusinessHours;
    TextView tvUseTime;
    TextView tvInstructions;
    TextView tvMoney;
    TextView tvOriginalPrice;
    Button btnBuy;
    RelativeLayout rlBuy;
    LinearLayout Default;
    ScrollView sv;
    /**
     * These are filled from the last response. Name and id stay null until a ticket with a
     * non-empty name arrives, and the price stays null until one with a non-empty price arrives.
     */
    private String skiTicketID;
    private String skiName;
    private String skiTicketMoney;
    private String pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDetail() {

        // An absent id becomes an empty string, which is still sent as pid.
        pid = bundle.getString("SnowTicket_id", "");

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_snow_ticket_info;
    }

    /**
     * Called from onResume, so the details are fetched again each time the screen returns to the
     * front.
     */
    public void getData() {
        map.put("pid", pid);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getTicketInfo(map)
                .enqueue(new RetrofitCallback<TicketInfoBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<TicketInfoBean>> call, Response<WrapperRspEntity<TicketInfoBean>> response) {
                        // A null body or non-success status changes nothing, leaving whichever
                        // view was visible before.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            if (response.body().getData().ticket!=null){
                                sv.setVisibility(View.VISIBLE);
                                rlBuy.setVisibility(View.VISIBLE);
                                Default.setVisibility(View.GONE);
                                // The id is stored only together with a non-empty name, so a
                                // ticket without a name leaves skiTicketID unset.
                                if (!TextUtils.isEmpty(response.body().getData().ticket.product_name)) {
                                    skiName = response.body().getData().ticket.product_name;
                                    skiTicketID = response.body().getData().ticket.id;
                                    tvInfoTitle.setText(response.body().getData().ticket.product_name);

                                }
                                if (!TextUtils.isEmpty(response.body().getData().ticket.cost_contains)) {
                                    tvCost.setText(response.body().getData().ticket.cost_contains);

                                }
                                {
                                    // Only "T" and "F" are handled; any other value leaves both
                                    // reservation labels with the text they already had.
                                    if (!TextUtils.isEmpty(response.body().getData().ticket.need_reserve)) {
                                        String t = response.body().getData().ticket.need_reserve;
                                        switch (t) {
                                            case "T":
                                                tvReserveIf.setText("不需要预定");
                                                tvNeedReserve.setText("不需要预约");

                                                break;
                                            case "F":
                                                tvReserveIf.setText("需要预定");
                                                tvNeedReserve.setText("需预约");

                                                break;
                                        }

                                    }
                                }
                                // Any non-empty direct_back value selects the refundable text,
                                // whatever its content.
                                if (!TextUtils.isEmpty(response.body().getData().ticket.direct_back)) {
                                    tvNeedReserveItem.setText("未消费可退");
                                } else {
                                    tvNeedReserveItem.setText("不可退");
                                }

                                if (!TextUtils.isEmpty(response.body().getData().ticket.refund_memo)) {
                                    tvRefunds.setText(response.body().getData().ticket.refund_memo + "");
                                }

                                // Empty parts stay blank. For example, a start of 08:00 with no
                                // end time shows "08:00 ~ ".
                                String skistart = "";
                                String skiend = "";
                                if (!TextUtils.isEmpty(response.body().getData().ticket.ski_stime)) {
                                    skistart = response.body().getData().ticket.ski_stime;
                                }
                                if (!TextUtils.isEmpty(response.body().getData().ticket.ski_etime)) {
                                    skiend = response.body().getData().ticket.ski_etime;
                                }
                                tvBusinessHours.setText(skistart + " ~ " + skiend);

                                String validstart = "";
                                String validend = "";
                                // begin_time and end_time must be numeric text, because
                                // Long.parseLong throws NumberFormatException otherwise;
                                // Timers.getDataString formats the parsed number.
                                if (!TextUtils.isEmpty(response.body().getData().ticket.begin_time)) {
                                    validstart = Timers.getDataString(Long.parseLong(response.body().getData().ticket.begin_time));
                                }
                                if (!TextUtils.isEmpty(response.body().getData().ticket.end_time)) {
                                    validend = Timers.getDataString(Long.parseLong(response.body().getData().ticket.end_time));
                                }
                                tvUseTime.setText(validstart + " ~ " + validend);

                                if (!TextUtils.isEmpty(response.body().getData().ticket.user_infomation)) {
                                    tvInstructions.setText(response.body().getData().ticket.user_infomation);
                                }

                                // skiTicketMoney is set under the same check, so an empty price
                                // leaves it unset for the buy step.
                                if (!TextUtils.isEmpty(response.body().getData().ticket.price)) {
                                    tvMoney.setText(response.body().getData().ticket.price + "");
                                    skiTicketMoney = response.body().getData().ticket.price;
                                }

                                if (!TextUtils.isEmpty(response.body().getData().ticket.original_price)) {
                                    tvOriginalPrice.setText(response.body().getData().ticket.original_price + "");
                                }
                            }else {
                                rlBuy.setVisibility(View.GONE);
                                sv.setVisibility(View.GONE);
                                Default.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<TicketInfoBean>> call, Throwable t) {
                        rlBuy.setVisibility(View.GONE);
                        sv.setVisibility(View.GONE);
                        Default.setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("购票须知");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Puts the name, id and price kept from the last response into the shared bundle for
     * PayActivity; any value not yet loaded goes as null.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBuy:

                LogUtil.error("skiName == " + skiName + "   skiTicketID == " + skiTicketID+"   skiTicketMoney == "+skiTicketMoney);

                bundle.putString("skiName", skiName);
                bundle.putString("SnowTicket_id", skiTicketID);
                bundle.putString("SnowTicket_money", skiTicketMoney);
                StartActivity(PayActivity.class, bundle);
                // Finishing here means going back from the payment screen doesn't return to these
                // notes.
                finish();
                break;
            default:
                break;
        }
    }
}
