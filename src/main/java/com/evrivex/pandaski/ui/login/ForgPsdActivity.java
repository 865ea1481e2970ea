/*
 * Starts password recovery. The user enters a phone number; the submit button becomes clickable at
 * exactly 11 characters; on click the number is validated and sent to findPsw with type "1". On
 * success it opens SmsCodeActivity with the number and the title "找回密码". This screen stays open
 * underneath and joins FinishActivityManager, so a later finishAllActivity closes it too.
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
import com.evrivex.pandaski.util.FinishActivityManager;
import com.evrivex.pandaski.util.LineScaleAnimation;
import com.evrivex.pandaski.util.RegularUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgPsdActivity extends BaseAct {
    TextView tv_title;
    MaterialEditText edit_phone;

    Button btnSubmission;

    LinearLayout line1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets a successful first login from CellPhoneActivity close this screen as
        // well.
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_forg_psd;
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {
        // The button starts unclickable; here the state is tracked only through clickable, not
        // setEnabled.
        btnSubmission.setClickable(false);
        tv_title.setText(Html.fromHtml("<font color='#B6B6B6'>“</font><font color='#101010'>找回你的密码</font><font color='#B6B6B6'>”</font>"));
        edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LineScaleAnimation.show(baseAct, line1, hasFocus);
            }
        });

        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 11 characters make the button blue and clickable, and deleting one
                // turns it grey and unclickable. Format checks wait for RegularUtil on click.
                if (s.toString().length() == 11) {
                    btnSubmission.setClickable(true);
                    btnSubmission.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                } else {
                    btnSubmission.setClickable(false);
                    btnSubmission.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Dispatches clicks from the close icon and the submit button, which share ids with
     * BinDingActivity's layout.
     */
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.btnSubmission:
                if (RegularUtil.validatePhone(edit_phone.getText().toString())) {
                   getSmsCode();
                } else {
                    showToastShort("请输入正确的手机号！");
                }
                break;
        }
    }

    private void getSmsCode() {
        // The inherited map is reused, and put replaces any earlier "mobile" and "type" values.
        map.put("mobile", edit_phone.getText().toString());
        map.put("type",  "1");
        RetrofitManager.getInstance().createReq(BlogService.class).findPsw(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                // A null body falls through both branches, so no message is shown in that case.
                if (null!=response.body() && response.body().getStatus() == RetrofitManager.CODE) {
                    Bundle bundle=new Bundle();
                    bundle.putString("cellphone",edit_phone.getText().toString());
                    bundle.putString("title","找回密码");
                    // Unlike BinDingActivity, this screen does not finish, so back from
                    // SmsCodeActivity returns here.
                    StartActivity(SmsCodeActivity.class,bundle);
                } else if (null != response.body()) {
                    showToastShort(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                // Called on transport failure such as no connection, not on an error status.
                showToastShort("网络连接失败，请稍后重试！");
            }
        });
    }
}
