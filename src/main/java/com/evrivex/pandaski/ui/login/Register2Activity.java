/*
 * Second registration step. It shows the last digits of the phone number passed in, runs a
 * 60-second resend countdown, and enables the next button only when the SMS box holds exactly six
 * characters. It then verifies the code with the server before passing the mobile and code on to
 * Register3Activity. The shared map and bundle come from BaseAct.
 */
package com.evrivex.pandaski.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.view.PwdEditText;
import com.evrivex.pandaski.view.SmsTimer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register2Activity extends BaseAct {
    TextView tv_seconds;
    TextView tv_title;
    TextView btn_set_new_psd;
    PwdEditText edit_sms;
    /**
     * Read from the "cellphone" extra in initDetail; sendsms and checkSmscode use it for every
     * request.
     */
    private String cellphone;
    private SmsTimer timer;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_register2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDetail() {
        if (getIntent()!=null){
            // Requires a "cellphone" extra to be present.
            cellphone = getIntent().getExtras().getString("cellphone");
        }
        // Shows characters 7 to 10, so the number must have at least 11 characters; for example,
        // "13800001234" shows "1234".
        String format = "<font color='#999999'>我们已经向您尾号 "+cellphone.substring(7,11)+" 发送短信验证码</font>";
        tv_title.setText(Html.fromHtml(format));
        // Counts down 60000 ms in 1000 ms ticks, with tv_seconds as the countdown view.
        timer = new SmsTimer(60000, 1000, tv_seconds);
        timer.start();
        edit_sms.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly six characters enables the button and turns it blue; five or seven
                // characters disable it and turn it grey.
                if (s.toString().length() == 6){
                    btn_set_new_psd.setEnabled(true);
                    btn_set_new_psd.setClickable(true);
                    btn_set_new_psd.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                }else {
                    btn_set_new_psd.setEnabled(false);
                    btn_set_new_psd.setClickable(false);
                    btn_set_new_psd.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        hidetitle();
        btn_set_new_psd.setText("设置登录密码");
    }

    /**
     * Click target for the next button, back icon and countdown text, dispatched by view id.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
        case R.id.btn_set_new_psd:
            checkSmscode();
            break;
        case R.id.iv_back:
            onBackPressed();
            break;
        case R.id.tv_seconds:
            // Each tap on the countdown text sends a new code and restarts the timer.
            sendsms();
            timer.start();
            break;
        }
    }

    /**
     * Success and server error both just show the server message. A missing body shows nothing;
     * a network failure shows a failure toast.
     */
    private void sendsms(){
        map.put("mobile",cellphone);
        // Both a success status and a server error only show the server's message. A null body
        // shows nothing, and a network failure shows a failure toast.
        RetrofitManager.getInstance().createReq(BlogService.class).regMsg(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE){
                    showToastShort(response.body().getMsg());
                } else if (response.body() != null) {
                    showToastShort(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                showToastShort("获取验证码失败");
            }
        });
    }

    private void checkSmscode(){
        map.put("mobile",cellphone);
        // The button is enabled only at length six, so this normally takes the whole input; fewer
        // than six characters would throw here.
        final String smscode = edit_sms.getText().toString().substring(0,6);
        map.put("verfiy",smscode);
        RetrofitManager.getInstance().createReq(BlogService.class).registerVerify(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE){
                    // The verified code and mobile go to Register3Activity through the shared
                    // bundle, and this screen closes.
                    bundle.putString("smscode",smscode);
                    bundle.putString("mobile",cellphone);
                    StartActivity(Register3Activity.class,bundle);
                    finish();
                } else if (response.body() != null) {
                    showToastShort(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                showToastShort("网络连接失败，请稍后重试！");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is created in initDetail, so this call relies on initDetail having run.
        timer.Dsetory();
    }
}
