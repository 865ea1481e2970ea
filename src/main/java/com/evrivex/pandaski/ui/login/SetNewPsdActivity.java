/*
 * Lets the user set a new password after SmsCodeActivity has checked an SMS code, reusing the
 * registration layout with its extra parts hidden. initDetail reads the verified code and phone
 * number from the intent and wires the show-password toggles, focus animations and the
 * confirm-field watcher that enables the button. Clicking the button compares both fields and, if
 * they match, register() sends the number, hashed password and code through RetrofitManager. On a
 * success status it opens CellPhoneActivity and closes this screen.
 */
package com.evrivex.pandaski.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.LineScaleAnimation;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.MD5Util;
import com.rengwuxian.materialedittext.MaterialEditText;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置新密码
 */


public class SetNewPsdActivity extends BaseAct {

    /**
     * line1, line2 and line3 are the underline rows that LineScaleAnimation animates when
     * edit_set_new_psd, edit_confirm_password and edit_trouductcode gain or lose focus.
     */
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line3)
    LinearLayout line3;
    /**
     * box_showpsd and box_showpsd2 switch the new and confirm fields between masked and plain
     * text, and each is visible only while its field has focus.
     */
    @BindView(R.id.box_showpsd)
    CheckBox box_showpsd;
    @BindView(R.id.box_showpsd2)
    CheckBox box_showpsd2;
    @BindView(R.id.edit_set_new_psd)
    MaterialEditText edit_set_new_psd;
    @BindView(R.id.edit_confirm_password)
    MaterialEditText edit_confirm_password;
    @BindView(R.id.edit_trouductcode)
    MaterialEditText edit_trouductcode;
    @BindView(R.id.btn_regist)
    Button btn_regist;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    /**
     * Smscode and cellphone come from the extras 'smscode' and 'mobile' that SmsCodeActivity puts
     * after a successful code check, and register() sends them unchanged.
     */
    private String Smscode,cellphone;

    @Override
    protected int getContentViewId() {
        // activity_register3 is a shared layout, so onCreate hides the protocol text, the code
        // field and imageView5 and relabels the button.
        return R.layout.activity_register3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after super.onCreate, so they must already be set
        // when it returns.
        super.onCreate(savedInstanceState);
        tv_protocol.setVisibility(View.GONE);
        btn_regist.setText("设置新密码");
        edit_trouductcode.setVisibility(View.GONE);
        imageView5.setVisibility(View.GONE);
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            Smscode = bundle.getString("smscode");
            cellphone = bundle.getString("mobile");
        }
        box_showpsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LogUtil.debug(box_showpsd.isChecked() + "????");
                if (box_showpsd.isChecked()) {
                    // The visible-password variation shows the characters, and
                    // TYPE_TEXT_VARIATION_PASSWORD in the else branch masks them again.
                    edit_set_new_psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    edit_set_new_psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // current text.
                edit_set_new_psd.setSelection(edit_set_new_psd.getText().length());
            }
        });
        box_showpsd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LogUtil.debug(box_showpsd2.isChecked() + "????");
                if (box_showpsd2.isChecked()) {
                    edit_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    edit_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                edit_confirm_password.setSelection(edit_confirm_password.getText().length());
            }
        });
        edit_set_new_psd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The underline animation follows the focus flag b, and the eye toggle appears
                // only while this field is focused.
                LineScaleAnimation.show(baseAct, line1, b);
                if (b) {
                    box_showpsd.setVisibility(View.VISIBLE);
                } else {
                    box_showpsd.setVisibility(View.GONE);
                }
            }
        });
        edit_confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LineScaleAnimation.show(baseAct, line2, b);
                if (b) {
                    box_showpsd2.setVisibility(View.VISIBLE);
                } else {
                    box_showpsd2.setVisibility(View.GONE);
                }
            }
        });
        // edit_trouductcode is hidden in onCreate, but its focus listener still drives the line3
        // animation.
        edit_trouductcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LineScaleAnimation.show(baseAct, line3, b);
            }
        });
        // Every method of this watcher is empty, so typing in the new-password field never changes
        // the button state.
        edit_set_new_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled when the confirmation has the same length as the new
                // password. For example, 'abc123' against 'abc124' enables it, and the equality
                // check happens on click. The state is recomputed only when this confirm field
                // changes.
                if (charSequence.toString().length() == edit_set_new_psd.getText().toString().length()) {
                    btn_regist.setEnabled(true);
                    btn_regist.setClickable(true);
                    btn_regist.setBackgroundResource(R.color.colorPrimary);
                } else {
                    btn_regist.setEnabled(false);
                    btn_regist.setClickable(false);
                    btn_regist.setBackgroundResource(R.color.gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.btn_regist, R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_regist:
                // TextUtils.equals compares the full strings, so 'abc123' against 'abc124' reaches
                // the toast instead of register().
                if (TextUtils.equals(edit_set_new_psd.getText().toString(), edit_confirm_password.getText().toString())) {
                    register();
                } else {
                    showToastShort("两次密码输入不一致");
                }
                break;
        }
    }

    private void register() {
        // The request goes into the inherited map with the phone number, the MD5Util.MD5Encode
        // result of the new password, and the previously verified code under the key 'verfiy'.
        map.put("mobile", cellphone);
        map.put("password", MD5Util.MD5Encode(edit_set_new_psd.getText().toString(), ""));
        map.put("verfiy", Smscode);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .resetPsw(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        // Retrofit leaves body() null for a non-2xx response, so a generic failure
                        // toast is shown and nothing else happens.
                        if (response.body() == null) {
                            showToastShort("请求失败");
                            return;
                        }
                        // Only a status equal to RetrofitManager.CODE counts as success. It puts
                        // 'form' into the inherited bundle, opens CellPhoneActivity and finishes
                        // this screen. Any other status shows the server's message.
                        if (response.body().getStatus() == RetrofitManager.CODE) {
                            bundle.putString("form","忘记密码");
                            StartActivity(CellPhoneActivity.class, bundle);
                            finish();
                        } else {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                        // onFailure runs when no response arrived at all, such as on a network
                        // error.
                        showToastShort("网络连接失败");
                    }
                });
    }
}
