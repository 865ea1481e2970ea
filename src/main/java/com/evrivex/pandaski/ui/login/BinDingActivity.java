/*
 * Collects a phone number for binding, rebinding or unbinding, chosen by the "title" string in the
 * incoming bundle, and asks the server to send an SMS code to that number. initDetail reads the
 * title, sets the heading and wires the focus and text listeners. Onclick validates the number and
 * picks the request type. getSmsCode sends the inherited map and, on success, opens
 * SmsCodeActivity with the number and the same title, then finishes so this screen drops out of
 * the back stack.
 */
package com.evrivex.pandaski.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.LineScaleAnimation;
import com.evrivex.pandaski.util.RegularUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BinDingActivity extends BaseAct {
    TextView tv_title;
    MaterialEditText edit_phone;

    Button btnSubmission;

    LinearLayout line1;

    /**
     * One of "绑定", "换绑" or "解绑", read in initDetail and reused in Onclick and in the success
     * callback. It must be non-null because it is switched on.
     */
    private String title;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getContentViewId() {
        // This screen reuses the forgot-password layout, so its view ids match those used by
        // ForgPsdActivity.
        return R.layout.activity_forg_psd;
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {
        // The inherited bundle must carry "title". A value other than the three cases leaves
        // tv_title with whatever text the layout gives it.
        title=bundle.getString("title");
        switch (title){
            case "绑定":
                // Html.fromHtml styles the quote marks and the heading text in separate colours
                // inside one TextView.
                tv_title.setText(Html.fromHtml("<font color='#B6B6B6'>“</font><font color='#101010'>绑定手机号码</font><font color='#B6B6B6'>”</font>"));
                break;
            case "换绑":
                tv_title.setText(Html.fromHtml("<font color='#B6B6B6'>“</font><font color='#101010'>更换绑定手机号码</font><font color='#B6B6B6'>”</font>"));
                break;
            case "解绑":
                tv_title.setText(Html.fromHtml("<font color='#B6B6B6'>“</font><font color='#101010'>解除绑定手机号码</font><font color='#B6B6B6'>”</font>"));
                break;
        }

        edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Animates the underline line1 in when the phone field gains focus and out when it
                // loses it.
                LineScaleAnimation.show(baseAct, line1, hasFocus);
            }
        });

        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, and the full format check waits for RegularUtil
                // on click. For example, 10 digits leave the button grey and disabled, 11 enable
                // it, and pasting a 12th disables it again.
                if (s.toString().length() == 11) {
                    btnSubmission.setEnabled(true);
                    btnSubmission.setClickable(true);
                    btnSubmission.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                } else {
                    btnSubmission.setEnabled(false);
                    btnSubmission.setClickable(false);
                    btnSubmission.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.btnSubmission:
                if (RegularUtil.validatePhone(edit_phone.getText().toString())) {
                    // Binding and rebinding both send type "1". Unbinding, and any other title,
                    // sends "2".
                    if ("绑定".equals(title)){
                        getSmsCode("1");
                    }else if ("换绑".equals(title)){
                        getSmsCode("1");
                    }else {
                        getSmsCode("2");
                    }
                } else {
                    showToastShort("请输入正确的手机号！");
                }
                break;
        }
    }

    private void getSmsCode(String type) {
        // map is inherited and shared. put overwrites the "mobile" and "type" keys, so a repeated
        // tap sends the latest number rather than adding entries.
        map.put("mobile", edit_phone.getText().toString());
        map.put("type", type);
        RetrofitManager.getInstance().createReq(BlogService.class).reg_msg(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                // Retrofit gives a null body for a non-2xx response, so that case gets the generic
                // network toast instead of a server message.
                if (response.body() == null) {
                    showToastShort("网络异常，请稍后重试");
                    return;
                }
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    Bundle bundle=new Bundle();
                    bundle.putString("cellphone",edit_phone.getText().toString());
                    // Copies the title only for the three known values. Any other title leaves
                    // "title" out of the bundle passed to SmsCodeActivity.
                    switch (title){
                        case "绑定":
                            bundle.putString("title","绑定");
                            break;
                        case "换绑":
                            bundle.putString("title","换绑");
                            break;
                        case "解绑":
                            bundle.putString("title","解绑");
                            break;
                    }
                    StartActivity(SmsCodeActivity.class,bundle);
                    // Finishing after starting the next screen means pressing back on
                    // SmsCodeActivity skips this one.
                    finish();
                } else {
                    // A well-formed reply with a non-success status shows the server's own
                    // message.
                    showToastShort(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                showToastShort("网络异常，请稍后重试");
            }
        });
    }
}
