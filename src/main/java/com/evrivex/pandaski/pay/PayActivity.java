/*
 * Checkout screen for buying a ski ticket. It reads the ticket name, id and unit price from the
 * screen's bundle and lets the user pick a quantity, an ID type and a payment method. The buy
 * button validates the form and posts the order with Retrofit; the returned order is stored in
 * data. The response handler then starts either the Alipay flow or the WeChat flow. Alipay runs
 * PayTask on a worker thread and reports through mHandler message 1. WeChat runs GetPrepayIdTask,
 * which posts a unified-order XML, then launches WeChat pay and closes the screen. The progress
 * dialog field is shared by the request callback, the task and the handler, which replace or
 * dismiss it at each stage.
 */
package com.evrivex.pandaski.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.orderbean.OrderInfo;
import com.evrivex.pandaski.bean.orderbean.OrderInfoData;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.pay.aliapi.AliPayConstants;
import com.evrivex.pandaski.pay.aliapi.PayResult;
import com.evrivex.pandaski.pay.wxapi.wxUtil;
import com.evrivex.pandaski.ui.activity_home.UserSkiTicketActivity;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.StringUtil;
import com.evrivex.pandaski.wxapi.PayReponse;
import com.evrivex.pandaski.wxapi.PaymentHelper;
import com.evrivex.pandaski.wxapi.WXPayEntryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends BaseAct {

    private static final String AP = "YOUR_WECHAT_APP_ID";
    private static final String PT = "YOUR_WECHAT_MCH_ID";

    @BindView(R.id.tvInfoTitle)
    TextView tvInfoTitle;
    @BindView(R.id.tvMoneyItem)
    TextView tvMoneyItem;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etName)
    TextView etName;
    @BindView(R.id.tvCardType)
    TextView tvCardType;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.rbWX)
    RadioButton rbWX;
    @BindView(R.id.rbZFB)
    RadioButton rbZFB;
    @BindView(R.id.btnBuy)
    Button btnBuy;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvReduce)
    TextView tvReduce;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.rgPay)
    RadioGroup rgPay;
    /**
     * skiTicketMoney is the raw unit price from the bundle. NewSkiTicketMoney is the formatted
     * total for the current quantity; aliPay and genProductArgs send it as the amount to pay.
     */
    private String skiName,skiTicketID, skiTicketMoney,NewSkiTicketMoney;
    private ProgressDialog dialog;
    private OptionsPickerView optionstyle;//证件列表
    private List<String> style_list = new ArrayList<>();
    /**
     * style holds the chosen ID-type label and is only used to check that a type was picked.
     * options holds the picker index, which SubmitOrder sends as link_credit_type.
     */
    private String style = null;
    private int options;
    /**
     * Empty until a payment radio is checked; "1" selects Alipay and "2" selects WeChat in the
     * order callback.
     */
    private String PayType = "";
    private int skiTicketNum = 1,num = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initDetail() {

        skiName = bundle.getString("skiName", "");
        skiTicketID = bundle.getString("SnowTicket_id", "");
        skiTicketMoney = bundle.getString("SnowTicket_money", "");
        LogUtil.error("skiName == " + skiName + "   skiTicketID == " + skiTicketID + "   skiTicketMoney == " + skiTicketMoney);
        // The buy button stays unclickable until the payment radio listener sets PayType and
        // re-enables it.
        btnBuy.setClickable(false);
        if (!TextUtils.isEmpty(skiName))tvInfoTitle.setText(skiName);
        if (!TextUtils.isEmpty(skiTicketMoney))tvMoneyItem.setText("¥  " + skiTicketMoney);
        if (!TextUtils.isEmpty(skiTicketMoney)){
            // Total is unit price times quantity with two decimals, e.g. "88" with num 2 gives
            // "176.00", shown as 176.00元.
            NewSkiTicketMoney = String.format("%.2f", Double.parseDouble(skiTicketMoney) * num);
            tvMoney.setText(NewSkiTicketMoney + "元");
        }
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity is capped at 3 here and floored at 1 by the reduce handler, so num
                // stays within 1 to 3.
                if (num < 3){
                    num += 1;
                    tvNum.setText(num+"");
                    if (!TextUtils.isEmpty(skiTicketMoney)){
                        NewSkiTicketMoney = String.format("%.2f", Double.parseDouble(skiTicketMoney) * num);
                        tvMoney.setText(NewSkiTicketMoney + "元");
                    }
                }
            }
        });
        tvReduce.setOnClickListener((view) -> {
            if (num > 1){
                num -= 1;
                tvNum.setText(num+"");
                if (!TextUtils.isEmpty(skiTicketMoney)){
                    NewSkiTicketMoney = String.format("%.2f", Double.parseDouble(skiTicketMoney) * num);
                    tvMoney.setText(NewSkiTicketMoney + "元");
                }
            }

        });

        tvCardType.setOnClickListener((view)->{
            initStyle();
            optionstyle.show();
        });

        // Checking either radio records the pay type and makes the button clickable with its
        // active background; the button is never disabled again afterwards.
        rgPay.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i){
                case R.id.rbWX://微信2
                    PayType = "2";
                    btnBuy.setClickable(true);
                    btnBuy.setBackgroundResource(R.color.color_rad_text_all);
                    break;
                case R.id.rbZFB://支付宝1
                    PayType = "1";
                    btnBuy.setClickable(true);
                    btnBuy.setBackgroundResource(R.color.color_rad_text_all);
                    break;
            }
        });


    }

    /**
     * Rebuilds the seven ID-type labels and a fresh picker on every tap of the card-type view. The
     * list index order is what the server receives as the credit type.
     */
    private void initStyle() {
        style_list.clear();
        style_list.add("身份证");
        style_list.add("学生证");
        style_list.add("军官证");
        style_list.add("护照");
        style_list.add("户口本");
        style_list.add("港澳通行证");
        style_list.add("台胞证");
        //选项选择器
        optionstyle = new OptionsPickerView<>(baseAct);
        //设置选项数据
        optionstyle.setPicker(((ArrayList<String>) style_list));
        //设置是否循环滚动
        optionstyle.setCyclic(false);
        optionstyle.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Choosing 护照, for example, sets style to that label, options to 3 and shows the
                // label in tvCardType.
                style = style_list.get(options1);
                options = options1;
                tvCardType.setText(style);
            }
        });
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("订单");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.btnBuy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBuy:
                // SubmitOrder returns after enqueuing the request, so the progress dialog is
                // created here afterwards. The callbacks null-check the dialog before dismissing
                // it.
                if (SubmitOrder()) {
                    dialog = ProgressDialog.show(PayActivity.this, "提示", "正在创建订单");
                }
                break;
        }
    }

    /**
     * The order returned by the submit request; aliPay, genProductArgs and the handler read its
     * order_code and id, so it must be set before either payment flow starts.
     */
    OrderInfoData data;

    /*提交订单，输入不完整时返回false*/
    private boolean SubmitOrder() {
        // This local shadows the style field: the JSON gets the picker index, while the label
        // field is what the check below tests.
        int style = options;
        String cardNum = etCardNum.getText().toString();
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToastShort("请输入取票手机号");
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            showToastShort("请输入购票人姓名");
            return false;
        }
        if (TextUtils.isEmpty(this.style)) {
            showToastShort("请选择证件类型");
            return false;
        }
        if (TextUtils.isEmpty(cardNum)) {
            showToastShort("请输入证件号码");
            return false;
        }
        StringBuffer playMans = new StringBuffer();
        // Builds a one-element JSON array with the ticket holder's ID type index, ID number and
        // name, sent as the play_mans field.
        playMans.append("[{\"link_credit_type\":"+style+",\"link_id_card\":\""+cardNum+"\",\"link_name\":\""+name+"\"}]");
        // The request parameters go into the inherited map, together with the stored user_id,
        // ticket id, phone, pay type and quantity.
        map.put("user_id",sharedPreferencesHelper.getString("user_id", ""));
        map.put("pid", skiTicketID);//必须传：雪票id
        map.put("phone", phone);//取票手机号
        map.put("pay_type", PayType);//支付类型：1支付宝，2微信
        map.put("number", num);//数量，默认传1
        map.put("play_mans",playMans.toString());

        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .SubmitOrder(map)
                .enqueue(new Callback<WrapperRspEntity<OrderInfo>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<OrderInfo>> call, Response<WrapperRspEntity<OrderInfo>> response) {
                        // A missing body or a status other than RetrofitManager.CODE ends the
                        // flow: the dialog is dismissed and the server message is shown when there
                        // is one.
                        if (response.body() == null || response.body().getStatus()!= RetrofitManager.CODE) {
                            if (dialog != null) dialog.dismiss();
                            if (response.body() != null) LogToast.showToastShort(baseAct,response.body().getMsg());
                            return;
                        }
                        // The payment flow starts only after data is assigned, because both flows
                        // read the order code from it. The dialog is dismissed right after either
                        // flow is kicked off.
                        if (response.body().getData()!= null){
                            data = response.body().getData().order;//返回信息
                            switch (PayType){
                                case "1"://支付宝
                                    aliPay();
                                    break;
                                case "2"://微信
                                    wxPay();
                                    break;
                            }
                            if (dialog != null) dialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<OrderInfo>> call, Throwable t) {
                        if (dialog != null) dialog.dismiss();
                    }
                });

        // Returning true only means the request was queued, not that the order was created.
        return true;
    }

    /**
     * 阿里支付
     */
    private void aliPay(){
        // The order string uses the ticket name as both subject and body, the current total and
        // the server's order code. Its signature is URL-encoded in UTF-8 before being appended
        // with the sign type into payInfo.
        final String orderInfo = AliPayConstants.getOrderInfo(skiName, skiName, NewSkiTicketMoney,data.order_code);//订单信息
        String sign = AliPayConstants.sign(orderInfo);//对订单做签名
        LogUtil.debug("orderInfo:" + orderInfo +"   \n"+ "sign:" + sign);
        try {
            /**
             * 对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AliPayConstants.getSignType();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                //调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);
                // PayTask.pay blocks until the Alipay UI returns, so its result string travels
                // back to the main thread as message 1 on mHandler.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // A plain thread keeps the blocking pay call off the main thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wxPay(){
        new GetPrepayIdTask().execute();
    }

    /**
     * Reused WeChat request object; onPostExecute fills it before each call to startWeChatPay.
     */
    PayReponse payReponse = new PayReponse();

    private class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String,String>> {

        @Override
        protected void onPreExecute() {
            // Message 5 replaces the "creating order" dialog with one that says the prepay order
            // is being fetched.
            mHandler.sendEmptyMessage(5);
        }

        @Override
        protected void onPostExecute(Map<String,String> result) {
            if (dialog != null) mHandler.sendEmptyMessage(6);
            // prepay_id comes from the decoded unified-order XML reply. It is combined with a
            // fresh nonce, a timestamp, the fixed package value and the app and merchant ids into
            // the WeChat pay request.
            String prepayId = result.get("prepay_id");
            payReponse.setAppid(AP);
            payReponse.setNoncestr(PaymentHelper.genNonceStr());
            payReponse.setPartnerid(PT);
            payReponse.setPrepayid(prepayId);
            payReponse.setTimestamp(String.valueOf(PaymentHelper.genTimeStamp()));
            payReponse.setVluePackage("Sign=WXPay");
            new PaymentHelper().startWeChatPay(baseAct,payReponse);
            // The screen closes right after handing off to WeChat, so the WeChat result is not
            // handled by this activity.
            finish();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Map<String,String> doInBackground(Void... params) {
            // Posts the unified-order XML built from the order code and current total. An empty or
            // missing reply is decoded as an empty string and produces whatever map decodeXml
            // returns for it.
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            String entity = genProductArgs(data.order_code,NewSkiTicketMoney,skiName);
            byte[] buf = wxUtil.httpPost(url, entity);
            String content = "";
            if (buf != null && buf.length > 0) {
                content = new String(buf);
            }
            Map<String,String> xml= PaymentHelper.decodeXml(content);
            return xml;
        }
    }

    /**
     * Builds the unified-order request as a list of name-value pairs: the order code as
     * out_trade_no, the amount in fen as total_fee and the device IP. It signs the list, appends
     * the sign and serialises it to XML. It returns null if any step throws, for example when
     * amount cannot be parsed.
     */
    public static String genProductArgs(String orderId, String amount, String product_name) {
        StringBuffer xml = new StringBuffer();
        try {
            String nonceStr = PaymentHelper.genNonceStr();

            // The amount string becomes fen, e.g. "176.00" gives 17600. The cast truncates any
            // fractional remainder.
            int intMoney = (int) (Float.parseFloat(amount)*100);
            String cip = DeviceUtil.getIp(BaseApplication.getAppContext());

            xml.append("</xml>");
            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
            packageParams.add(new BasicNameValuePair("appid", AP));
            // The ticket name is used as the body when present, otherwise the order code.
            packageParams.add(new BasicNameValuePair("body", StringUtil.isNotEmpty(product_name) ? product_name : orderId));
            packageParams.add(new BasicNameValuePair("input_charset", "UTF-8"));
            packageParams.add(new BasicNameValuePair("mch_id", PT));
            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            packageParams.add(new BasicNameValuePair("notify_url", "https://api.example/v13/weixin_callback.php"));
            packageParams.add(new BasicNameValuePair("out_trade_no", orderId));
            packageParams.add(new BasicNameValuePair("spbill_create_ip",cip));
            packageParams.add(new BasicNameValuePair("total_fee", String.valueOf(intMoney)));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));
            // The sign is computed before being added, so it covers only the preceding parameters
            // and not itself.
            String sign = PaymentHelper.genPackageSign(packageParams);
            packageParams.add(new BasicNameValuePair("sign", sign));
            String xmlstring =PaymentHelper.toXml(packageParams);
            // The XML bytes in the platform charset are reinterpreted as ISO-8859-1 characters,
            // one char per byte, so the byte sequence is preserved for the HTTP post.
            return new String(xmlstring.toString().getBytes(), "ISO8859-1");
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Created on the main thread, so handleMessage runs there. Message 5 swaps the progress
     * dialog, 6 dismisses it, 2 toasts the object and 1 processes an Alipay result string.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    dialog.dismiss();
                    dialog = ProgressDialog.show(PayActivity.this, "提示", "正在获取预支付订单");
                    break;
                case 6:
                    dialog.dismiss();
                    break;
                case 2:
                    Toast.makeText(PayActivity.this, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    dialog.dismiss();
                    // The raw Alipay result is parsed by PayResult, and only its resultStatus
                    // decides which branch runs.
                    String resultInfo = (String) msg.obj;
                    PayResult payResult = new PayResult(resultInfo);

                    LogUtil.debug("resultInfo:" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 is the success branch: it opens WXPayEntryActivity with result
                    // "success", pay type alipay and the order id, then closes this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PayActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("result", "success");
                        intent.putExtra("payType", "alipay");
                        intent.putExtra("orderId",data.id);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PayActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("result", "result_submit");
                        intent.putExtra("payType", "alipay");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        // Any other status shows a non-cancelable dialog offering to pay again or
                        // to go to the user's ticket list.
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        AlertDialog dlg = new AlertDialog.Builder(PayActivity.this).create();
                        dlg.show();
                        dlg.setCancelable(false);
                        Window window = dlg.getWindow();
                        window.setContentView(R.layout.alert_dialog_upapp);
                        TextView title = (TextView)window.findViewById(R.id.tv_title);
                        TextView name = (TextView) window.findViewById(R.id.tv_name);
                        title.setText("支付失败，是否继续支付");
                        name.setText(""+new StringBuffer().append("支付失败，是否继续支付？"));
                        TextView tv_ok = (TextView) window.findViewById(R.id.mtv_btn_submit);
                        tv_ok.setText("去支付");
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dlg.cancel();
                                // Retrying re-signs and re-sends the same data and current total
                                // through aliPay without creating a new order.
                                aliPay();
                            }
                        });
                        TextView tv_cancel = (TextView) window.findViewById(R.id.mtv_btn_cancel);
                        tv_cancel.setText("取消");
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dlg.cancel();
                                Intent intent = new Intent();
                                // Cancelling sends the user to UserSkiTicketActivity and closes
                                // this screen.
                                intent.setClass(PayActivity.this, UserSkiTicketActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                finish();
                            }
                        });
                    }
                    break;
            }
        }
    };

}
