/*
 * Logs a user in with a phone number and password. The login button is enabled only when the phone
 * has 11 characters and the password has at least 6. On click, the number is validated and the
 * password is sent as an MD5 hash. A successful login stores the user fields in
 * sharedPreferencesHelper and closes this screen. When "user_is_one" is "1" or unset, it also
 * starts MainActivity and finishes every activity registered with FinishActivityManager, which
 * this one joins in onCreate.
 */
package com.evrivex.pandaski.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.userbean.UserBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.util.FinishActivityManager;
import com.evrivex.pandaski.util.LineScaleAnimation;
import com.evrivex.pandaski.util.RegularUtil;
import com.evrivex.pandaski.util.StringUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import retrofit2.Call;
import retrofit2.Response;

public class CellPhoneActivity extends BaseAct {
    ImageView iv_back;
    MaterialEditText edit_phone;
    MaterialEditText edit_password;
    TextView btn_login;
    LinearLayout line1;
    LinearLayout line2;
    CheckBox box_showpsd;
    /**
     * Read from the bundle key "form" in initDetail; compared with "忘记密码" to hide the back icon.
     */
    String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // from is assigned only in initDetail, so this check relies on initDetail having already
        // run inside super.onCreate; otherwise from is null and the icon stays visible.
        if ("忘记密码".equals(from)) {
            iv_back.setVisibility(View.GONE);
        }
        // Registering here lets finishAllActivity close this screen after a first login.
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cell_phone;
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {
        if (null != bundle) {
            // The empty default keeps from non-null whenever a bundle is present.
            from = bundle.getString("form", "");
        }
        box_showpsd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (box_showpsd.isChecked()) {
                // Both flag sets include TYPE_CLASS_TEXT; only the variation flag decides whether
                // the characters are masked.
                edit_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                edit_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            edit_password.setSelection(edit_password.getText().length());//移动到光标最后
        });


        edit_phone.setOnFocusChangeListener((v, hasFocus) -> LineScaleAnimation.show(baseAct, line1, hasFocus));

        // The show-password checkbox appears only while the password field has focus.
        edit_password.setOnFocusChangeListener((v, hasFocus) -> {
            LineScaleAnimation.show(baseAct, line2, hasFocus);
            if (hasFocus) {
                box_showpsd.setVisibility(View.VISIBLE);
            } else {
                box_showpsd.setVisibility(View.GONE);
            }
        });

        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers apply the same rule so the button is right whichever field changes
                // last. For example, an 11-digit phone with a 5-character password stays grey, and
                // typing a 6th character turns it blue.
                if (s.toString().length() == 11 && edit_password.getText().toString().length() >= 6) {
                    btn_login.setEnabled(true);
                    btn_login.setClickable(true);
                    btn_login.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                } else {
                    btn_login.setEnabled(false);
                    btn_login.setClickable(false);
                    btn_login.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() >= 6 && edit_phone.getText().toString().length() == 11) {
                    btn_login.setEnabled(true);
                    btn_login.setClickable(true);
                    btn_login.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                } else {
                    btn_login.setEnabled(false);
                    btn_login.setClickable(false);
                    btn_login.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Dispatches clicks from the back icon, the login button and the forgot-password link.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_login:
                if (RegularUtil.validatePhone(edit_phone.getText().toString())) {
                    Login(edit_phone.getText().toString(), edit_password.getText().toString());
                } else {
                    showToastShort("请输入正确的手机号！");
                }

                break;
            case R.id.tv_forg_psd:
                // The forgot-password screen opens with no bundle.
                StartActivity(ForgPsdActivity.class, null);
                break;
        }
    }

    private void Login(String phone, String psd) {
        map.put("mobile", phone);
        // Only the MD5 hash of the password goes into the shared map.
        map.put("password", StringUtil.toMD5String(psd));
        RetrofitManager.getInstance().createReq(BlogService.class).login(map).enqueue(new RetrofitCallback<UserBean>(this) {
            @Override
            public void onRes(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                // Success needs a non-null body whose status equals RetrofitManager.CODE. Even
                // then, a null data payload counts as failure.
                if (null != response.body() && response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData() == null) {
                        showToastShort("登录失败");
                        return;
                    }
                    // Assumes data.user is non-null whenever data is present; each value is stored
                    // under its own preference key for use elsewhere.
                    sharedPreferencesHelper.putString("user_id", response.body().getData().user_id);
                    sharedPreferencesHelper.putString("phone", response.body().getData().user.mobile);
                    sharedPreferencesHelper.putString("user_name", response.body().getData().user.nickname);
                    sharedPreferencesHelper.putString("head_pic", response.body().getData().user.pic);
                    sharedPreferencesHelper.putString("session", response.body().getData().session);
                    finish();
                    //切换界面的动画
                    overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
                    // The default "1" means an unset flag also takes this path. MainActivity is
                    // started first, then finishAllActivity closes the registered login-flow
                    // screens.
                    if ("1".equals(sharedPreferencesHelper.getString("user_is_one", "1"))) {
                        Intent intent = new Intent();
                        intent.setClass(baseAct, MainActivity.class);
                        baseAct.startActivity(intent);
                        FinishActivityManager.getManager().finishAllActivity();
                    }

                } else {
                    // A null body falls back to "登录失败"; otherwise the server's message is shown.
                    showToastShort((null != response.body() ? response.body().getMsg() : "登录失败") + "");
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<UserBean>> call, Throwable t) {
                // Reached on transport failure rather than on an error status.
                showToastShort("登录异常");
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Calls finish explicitly after super so the slide-down animation is applied on the same
        // exit path used by the back icon.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
    }
}
