/*
 * Handles the password step of registration: the user enters a password twice, an optional invite
 * code, and accepts the agreement. The phone number and SMS code come from the launching intent.
 * Text watchers and the agreement click keep the register button enabled only while both password
 * fields hold at least 6 characters and the agreement is accepted. Pressing register compares the
 * two passwords and, if they match, sends an MD5 of the password with the other fields. On success
 * it stores the returned user data in shared preferences and moves on to
 * SkiLessonUserInfoPerfectActivity.
 */
package com.evrivex.pandaski.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.userbean.UserBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonUserInfoPerfectActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.LineScaleAnimation;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.MD5Util;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register3Activity extends BaseAct {
    LinearLayout line2;
    LinearLayout line1;
    LinearLayout line3;
    CheckBox box_showpsd;
    CheckBox box_showpsd2;
    MaterialEditText edit_set_new_psd;
    MaterialEditText edit_confirm_password;
    MaterialEditText edit_trouductcode;
    Button btn_regist;
    /**
     * Tracks the agreement button by hand, because clicking a checked RadioButton does not uncheck
     * it; the click listener flips this flag and sets the button to match.
     */
    private boolean isChecked = false;
    /**
     * Read from the "smscode" and "mobile" intent extras in initDetail and sent with the register
     * request as "verfiy" and "mobile".
     */
    private String Smscode;
    private String cellphone;
    RadioButton rb_protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDetail() {
        if (getIntent()!=null){
            Bundle bundle = getIntent().getExtras();
            Smscode = bundle.getString("smscode");
            cellphone = bundle.getString("mobile");
        }
        // Switches the password field between two input types as the box is checked and unchecked.
        box_showpsd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtil.debug(box_showpsd.isChecked()+"????");
            if (box_showpsd.isChecked()) {
                edit_set_new_psd.setInputType(0x90);
            } else {
                edit_set_new_psd.setInputType(0x81);
            }
            // Puts the caret back at the end of the text after the input type changes.
            edit_set_new_psd.setSelection(edit_set_new_psd.getText().length());
        });
        box_showpsd2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtil.debug(box_showpsd.isChecked()+"????");
            if (box_showpsd2.isChecked()) {
                edit_confirm_password.setInputType(0x90);
            } else {
                edit_confirm_password.setInputType(0x81);
            }
            edit_confirm_password.setSelection(edit_confirm_password.getText().length());
        });
        // Each field animates its own underline on focus, and its show-password box is visible
        // only while that field has focus.
        edit_set_new_psd.setOnFocusChangeListener((v, hasFocus) -> {
            LineScaleAnimation.show(baseAct, line1, hasFocus);
            if (hasFocus) {
                box_showpsd.setVisibility(View.VISIBLE);
            } else {
                box_showpsd.setVisibility(View.GONE);
            }
        });
        edit_confirm_password.setOnFocusChangeListener((v, hasFocus) -> {
            LineScaleAnimation.show(baseAct, line2, hasFocus);
            if (hasFocus) {
                box_showpsd2.setVisibility(View.VISIBLE);
            } else {
                box_showpsd2.setVisibility(View.GONE);
            }
        });
        edit_trouductcode.setOnFocusChangeListener((v, hasFocus) -> {
            LineScaleAnimation.show(baseAct, line3, hasFocus);
        });
        edit_set_new_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields need 6 or more characters plus an accepted agreement; for example
                // "abc123" with a confirm of "abc12" gives 6 and 5, so the button stays disabled
                // and gray.
                if (s.toString().length() >= 6 && edit_confirm_password.getText().toString().length() >= 6 && rb_protocol.isChecked()) {
                    btn_regist.setEnabled(true);
                    btn_regist.setClickable(true);
                    btn_regist.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                } else {
                    btn_regist.setEnabled(false);
                    btn_regist.setClickable(false);
                    btn_regist.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the first watcher with the roles of the fields swapped, so typing in
                // either field re-evaluates the same rule.
                if (s.toString().length() >= 6 && Objects.requireNonNull(edit_set_new_psd.getText()).toString().length() >= 6&&rb_protocol.isChecked()) {
                    btn_regist.setEnabled(true);
                    btn_regist.setClickable(true);
                    btn_regist.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                } else {
                    btn_regist.setEnabled(false);
                    btn_regist.setClickable(false);
                    btn_regist.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rb_protocol.setOnClickListener(v -> {
            if (!isChecked) {
                // Accepting the agreement enables the button only when both fields already hold 6
                // or more characters; otherwise the button keeps its current state.
                if (edit_confirm_password.getText() != null && edit_set_new_psd.getText() != null && edit_confirm_password.getText().toString().length() >= 6 && edit_set_new_psd.getText().toString().length() >= 6) {
                    btn_regist.setEnabled(true);
                    btn_regist.setClickable(true);
                    btn_regist.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                }
                isChecked = true;
                rb_protocol.setChecked(true);
            } else {
                // Withdrawing the agreement always disables the button, whatever the passwords
                // hold.
                btn_regist.setEnabled(false);
                btn_regist.setClickable(false);
                btn_regist.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);
                isChecked = false;
                rb_protocol.setChecked(false);
            }
        });
    }

    @Override
    protected void initTitleView() {
           hidetitle();
    }

    /**
     * Receives the clicks wired up by Register3Activity_ViewBinding for the back icon, the
     * agreement link and the register button.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_protocol:
                //隐私协议
                bundle.putString("url", "https://www.snowapp.example/privacy");
                // Reuses the inherited bundle to pass the "url" extra to WebActivity.
                StartActivity(WebActivity.class, bundle);
                break;
            case R.id.btn_regist:
                // The passwords must be equal before anything is sent; a mismatch only shows a
                // toast and leaves the form as it is.
                if (TextUtils.equals(edit_set_new_psd.getText().toString(), edit_confirm_password.getText().toString())) {
                    register();
                } else {
                    showToastShort("两次密码输入不一致");
                }
                break;
        }
    }

    /**
     * Fills the inherited shared map and posts it asynchronously; the callbacks below decide what
     * the screen does next.
     */
    private void register() {
        map.put("mobile", cellphone);
        // Only the MD5Util digest of the password goes into the request, never the typed text.
        map.put("password", MD5Util.MD5Encode(edit_set_new_psd.getText().toString(), ""));
        map.put("verfiy", Smscode);
        // An empty invite field is sent as an empty string.
        map.put("invite", !TextUtils.isEmpty(edit_trouductcode.getText().toString()) ? edit_trouductcode.getText().toString() : "");
        RetrofitManager.getInstance().createReq(BlogService.class).register(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                // Success requires a body whose status equals RetrofitManager.CODE; the user
                // fields are then read from getData().
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    //注册成功存用户基本信息
                    sharedPreferencesHelper.putString("user_id", response.body().getData().user_id);
                    sharedPreferencesHelper.putString("phone", response.body().getData().user.mobile);
                    sharedPreferencesHelper.putString("user_name", response.body().getData().user.nickname);
                    sharedPreferencesHelper.putString("head_pic", response.body().getData().user.pic);
                    sharedPreferencesHelper.putString("session", response.body().getData().session);
                    // The "form" extra tells the next screen that it was opened from registration.
                    bundle.putString("form","注册页");
                    StartActivity(SkiLessonUserInfoPerfectActivity.class, bundle);
                    // Finishing removes this screen from the back stack, so Back from the next
                    // screen does not return to the password form.
                    finish();
                } else if (response.body() != null) {
                    showToastShort(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {
                // Transport failures show a fixed network-error toast, and the form stays as it
                // was for a retry.
                showToastShort("网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register3;
    }


}
