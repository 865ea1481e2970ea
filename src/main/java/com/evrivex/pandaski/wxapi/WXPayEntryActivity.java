/*
 * Shows the result of one payment in three TextViews and offers two ways out: the ticket list or
 * the main screen. Both buttons close this screen. The views are looked up in initDetail, and
 * handle runs last there, so showResult always finds them. onNewIntent runs handle again against
 * the same views. Intents without the "result" extra are passed to the SDK, which maps a WeChat
 * pay answer onto the same result words that PayActivity sends.
 */
package com.evrivex.pandaski.wxapi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.activity_home.UserSkiTicketActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 支付结果. Opened by PayActivity with the extras result ("success" or "result_submit"), payType
 * ("alipay") and orderId, or by the WeChat app with its pay response, whose errCode gives the
 * result (0 paid, -2 cancelled, otherwise failed).
 */
public class WXPayEntryActivity extends BaseAct implements IWXAPIEventHandler {

    /**
     * Null until initDetail runs; showResult writes to all three.
     */
    private TextView tvPayResult;
    private TextView tvPayType;
    private TextView tvOrderId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("支付结果");
        getIvLeftImage().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDetail() {
        tvPayResult = findViewById(R.id.tvPayResult);
        tvPayType = findViewById(R.id.tvPayType);
        tvOrderId = findViewById(R.id.tvOrderId);
        // Both buttons finish this screen, so pressing Back from the next screen does not return
        // to the result.
        findViewById(R.id.btnLookOrder).setOnClickListener(v -> {
            StartActivity(UserSkiTicketActivity.class, null);
            finish();
        });
        findViewById(R.id.btnBackHome).setOnClickListener(v -> {
            StartActivity(MainActivity.class, null);
            finish();
        });
        // Must come after the findViewById calls, since showResult uses the views at once.
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    /**
     * PayActivity's extras are shown directly; any other intent is the WeChat app's and goes
     * through the SDK to onResp.
     */
    private void handle(Intent intent) {
        // The key's presence decides the path. If "result" is present but null, showResult turns
        // it into "" and shows 支付失败.
        if (intent.hasExtra("result")) {
            showResult(intent.getStringExtra("result"), intent.getStringExtra("payType"),
                    intent.getStringExtra("orderId"));
        } else if (BaseApplication.iwxapi == null || !BaseApplication.iwxapi.handleIntent(intent, this)) {
            // When there is no SDK object, or the SDK cannot read the intent, the screen shows a
            // WeChat failure with no order number.
            showResult("fail", "wxpay", null);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers of other types leave the texts as they are.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String result;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "success";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "cancel";
                    break;
                default:
                    result = "fail";
                    break;
            }
            // WeChat answers carry no order id here, so the order row is hidden.
            showResult(result, "wxpay", null);
        }
    }

    private void showResult(String result, String payType, String orderId) {
        // The null check comes first because a switch on a null String throws.
        if (result == null) result = "";
        switch (result) {
            case "success":
                tvPayResult.setText("支付成功");
                break;
            case "result_submit":
                tvPayResult.setText("支付结果确认中");
                break;
            case "cancel":
                tvPayResult.setText("支付已取消");
                break;
            default:
                tvPayResult.setText("支付失败");
                break;
        }
        // Any payType other than "alipay", null included, is shown as WeChat Pay.
        tvPayType.setText("alipay".equals(payType) ? "支付方式：支付宝" : "支付方式：微信支付");
        if (!TextUtils.isEmpty(orderId)) {
            tvOrderId.setText("订单编号：" + orderId);
            tvOrderId.setVisibility(View.VISIBLE);
        } else {
            tvOrderId.setVisibility(View.GONE);
        }
    }
}
