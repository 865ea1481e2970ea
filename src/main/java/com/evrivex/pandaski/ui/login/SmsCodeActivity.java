/*
 * Verifies the SMS code sent to a phone number, either for a password reset or for a binding
 * change chosen by the 'title' extra. initDetail reads the extras, sets the button label and
 * starts a countdown on tv_seconds, and a watcher enables the button once six characters are
 * typed. OnClick sends resend and confirm taps, according to title, to one of four request
 * methods, and each fills the inherited map and sends it through RetrofitManager. A successful
 * reset check hands the code and number to SetNewPsdActivity, while a successful binding check
 * stores the number and closes the screen.
 */
package com.evrivex.pandaski.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.FinishActivityManager;
import com.evrivex.pandaski.view.PwdEditText;
import com.evrivex.pandaski.view.SmsTimer;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 验证手机号
 */

public class SmsCodeActivity extends BaseAct {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_sms)
    PwdEditText edit_sms;
    @BindView(R.id.btn_set_new_psd)
    TextView btn_set_new_psd;
    @BindView(R.id.tv_seconds)
    TextView tv_seconds;

    /**
     * timer counts down on tv_seconds from initDetail onward and is released in onDestroy through
     * Dsetory.
     */
    private SmsTimer timer;
    private String cellphone;
    /**
     * title starts empty and is replaced by the 'title' extra. It picks the button label and which
     * requests OnClick sends.
     */
    private String title = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sms_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared FinishActivityManager instance.
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initDetail() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            cellphone = bundle.getString("cellphone");
            title = bundle.getString("title");
        }
        // Any other non-empty title, such as '找回密码', gets the reset label, and an empty title
        // keeps the layout's text.
        if (!TextUtils.isEmpty(title))
            switch (title) {
                case "换绑":
                    btn_set_new_psd.setText("更换绑定");
                    break;
                case "绑定":
                    btn_set_new_psd.setText("绑定");
                    break;
                case "解绑":
                    btn_set_new_psd.setText("解除绑定");
                    break;
                default:
                    btn_set_new_psd.setText("重置密码");
                    break;
            }
        // substring(7, 11) takes the last four digits of an 11-digit number, e.g. '12345678901'
        // gives '8901'.
        String phone = "<font color='#999999'>我们已经向您尾号 " + cellphone.substring(7, 11) + " 发送短信验证码</font>";
        tv_title.setText(Html.fromHtml(phone));
        // SmsTimer gets a 60000 ms span, a 1000 ms step and tv_seconds, and it starts at once,
        // matching the text above that says a code was already sent.
        timer = new SmsTimer(60000L, 1000L, tv_seconds);
        timer.start();

        edit_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly six characters enable the button with bg_radius_blue_solid_20. Any other
                // length disables it and switches to bg_radius_gray_solid_20.
                if (s.toString().length() == 6) {
                    btn_set_new_psd.setEnabled(true);
                    btn_set_new_psd.setClickable(true);
                    btn_set_new_psd.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                } else {
                    btn_set_new_psd.setEnabled(false);
                    btn_set_new_psd.setClickable(false);
                    btn_set_new_psd.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_set_new_psd, R.id.iv_back, R.id.tv_seconds})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_seconds:
                // For a resend, '绑定' and '换绑' both request type '1', '解绑' requests type '2', and
                // every other title uses the reset flow's sendsms().
                switch (title) {
                    case "绑定":
                        getSmsCode("1");
                        break;
                    case "换绑":
                        getSmsCode("1");
                        break;
                    case "解绑":
                        getSmsCode("2");
                        break;
                    default:
                        sendsms();
                        break;
                }
                break;
            case R.id.btn_set_new_psd:
                // Confirm uses the same title-to-type mapping for the binding check, and every
                // other title runs checkSmscode().
                switch (title) {
                    case "绑定":
                        BinDingcheckSmscode("1");
                        break;
                    case "换绑":
                        BinDingcheckSmscode("1");
                        break;
                    case "解绑":
                        BinDingcheckSmscode("2");
                        break;
                    default:
                        checkSmscode();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dsetory stops the countdown so it does not keep updating tv_seconds after the screen is
        // gone.
        timer.Dsetory();
    }

    private void sendsms() {
        map.put("mobile", cellphone);
        // type '1' is added only for the title '找回密码', and for other titles only the number is
        // sent.
        if ("找回密码".equals(title))
            map.put("type", "1");
        RetrofitManager.getInstance().createReq(BlogService.class)
                .findPsw(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body() == null) {
                            showToastShort("获取验证码失败");
                            return;
                        }
                        // A success status shows the server's message, and any other status shows
                        // nothing.
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                        showToastShort("获取验证码失败");
                    }
                });
    }

    private void checkSmscode() {
        map.put("mobile", cellphone);
        // The button is enabled only at six characters, so substring(0, 6) is the whole input.
        // smscode is final because the callback reads it.
        final String smscode = edit_sms.getText().toString().substring(0, 6);
        map.put("verfiy", smscode);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .CheckVerify(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body() == null) {
                            showToastShort("获取验证码失败");
                            return;
                        }
                        // On success the code and number go to SetNewPsdActivity under 'smscode'
                        // and 'mobile', the keys its initDetail reads, and this screen stays open.
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            Bundle bundle = new Bundle();
                            bundle.putString("smscode", smscode);
                            bundle.putString("mobile", cellphone);
                            StartActivity(SetNewPsdActivity.class, bundle);
                        } else {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                        showToastShort("网络连接失败，请稍后重试！");
                    }
                });
    }

    private void BinDingcheckSmscode(String type) {
        map.put("mobile", cellphone);
        // type is '1' for '绑定' and '换绑' and '2' for '解绑', as chosen in OnClick, and it is sent
        // together with the number and the six-character code.
        map.put("type", type);
        map.put("verfiy", edit_sms.getText().toString().substring(0, 6));
        RetrofitManager.getInstance().createReq(BlogService.class)
                .check_verify(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body() == null) {
                            showToastShort("获取验证码失败");
                            return;
                        }
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            // On success the number is saved under 'phone' in
                            // sharedPreferencesHelper, the server's message is shown and the
                            // screen closes.
                            sharedPreferencesHelper.putString("phone",cellphone);
                            showToastShort(response.body().getMsg());
                            finish();
                        } else {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                        showToastShort("网络连接失败，请稍后重试！");
                    }
                });
    }


    /**
     * Resend request for the binding flows. The server's message is shown whatever the status, and
     * a missing body or failure shows a fixed toast.
     */
    private void getSmsCode(String type) {
        map.put("mobile", cellphone);
        map.put("type", type);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .reg_msg(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body() == null) {
                            showToastShort("获取验证码失败");
                            return;
                        }
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            showToastShort(response.body().getMsg());
                        } else {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                        showToastShort("获取验证码失败");
                    }
                });
    }
}
