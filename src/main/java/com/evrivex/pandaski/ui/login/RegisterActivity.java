/*
 * Handles the first registration step, where the user enters a phone number to receive an SMS
 * code. While the screen is set up it also asks the server for a list that is shown in the marquee
 * view. The get-code button is enabled only at exactly 11 characters. A click validates the number
 * and requests the code, and on success opens Register2Activity with the number. The "form" intent
 * extra decides whether Back also finishes with a custom exit animation.
 */
package com.evrivex.pandaski.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.adapter.MarqueeV2ViewAdapter;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.bean.SloginListBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.LineScaleAnimation;
import com.evrivex.pandaski.util.RegularUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.stx.xmarqueeview.XMarqueeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseAct {
    /**
     * 第一次启动
     */
    private String From;
    XMarqueeView upview2;

    private MarqueeV2ViewAdapter mvAdapter;
    /**
     * Items from each successful slogin response are appended here; the list is never cleared.
     */
    private List<SloginListBean> mWarningTextList = new ArrayList<>();
    MaterialEditText edit_phone;
    LinearLayout line1;
    Button btn_get_code;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initDetail() {
            // A missing extra gives null, so the first-launch comparison in onBackPressed is
            // simply false.
            From = getIntent().getStringExtra("form");
        // Runs once during setup and sends whatever edit_phone holds at that moment.
        slogin();
        edit_phone.setOnFocusChangeListener((v, hasFocus) -> {
            LineScaleAnimation.show(baseAct, line1, hasFocus);
        });
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, so 10 or 12 characters keep the button gray;
                // the number's format is checked only on click.
                if (s.toString().length() == 11) {
                    btn_get_code.setEnabled(true);
                    btn_get_code.setClickable(true);
                    btn_get_code.setBackgroundResource(R.drawable.bg_radius_blue_solid_20);
                } else {
                    btn_get_code.setEnabled(false);
                    btn_get_code.setClickable(false);
                    btn_get_code.setBackgroundResource(R.drawable.bg_radius_gray_solid_20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initTitleView() {
            hidetitle();
    }

    /**
     * Receives the clicks wired up by RegisterActivity_ViewBinding for the close icon, the login
     * link and the get-code button.
     */
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.onBackPressed();
                break;
            case R.id.tv_to_Login:
                StartActivity(LoginActivity.class, null);
                break;
            case R.id.btn_get_code:
                // RegularUtil.validatePhone must accept the text before any request is sent;
                // otherwise only a toast is shown.
                if (RegularUtil.validatePhone(edit_phone.getText().toString())) {
                    getSmsCode();
                } else {
                    showToastShort("请输入正确的手机号！");
                }
                break;
        }
    }

    private void getSmsCode() {
        map.put("mobile", edit_phone.getText().toString());
        // On success the same number goes to Register2Activity under "cellphone"; any other status
        // and transport failures show the same retry toast.
        RetrofitManager.getInstance().createReq(BlogService.class).regMsg(map).enqueue(new Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    Bundle bundle=new Bundle();
                    bundle.putString("cellphone",edit_phone.getText().toString());
                    StartActivity(Register2Activity.class,bundle);
                } else {
                    showToastShort("获取短信验证码失败，请重新发送");
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                showToastShort("获取短信验证码失败，请重新发送");
            }
        });
    }

    private void slogin() {
        map.put("mobile", edit_phone.getText().toString());
        RetrofitManager.getInstance().createReq(BlogService.class).slogin(map).enqueue(new Callback<WrapperRspEntity<List<SloginListBean>>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<List<SloginListBean>>> call, Response<WrapperRspEntity<List<SloginListBean>>> response) {
                if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                    // A successful response with no data leaves the marquee unchanged.
                    if (response.body().getData() == null) {
                        return;
                    }
                    mWarningTextList.addAll(response.body().getData());
                    // Each success builds a new adapter over the shared list and installs it on
                    // the marquee view.
                    mvAdapter = new MarqueeV2ViewAdapter(mWarningTextList, baseAct);
                    upview2.setAdapter(mvAdapter);
                }
            }

            // Failures are ignored, and the marquee simply stays empty.
            @Override
            public void onFailure(Call<WrapperRspEntity<List<SloginListBean>>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the first-launch case then finishes explicitly and
        // replaces the exit transition with the given animations.
        super.onBackPressed();
        if ("第一次启动".equals(From)) {
            finish();
            overridePendingTransition(R.anim.main_none, R.anim.up_to_down);

        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }


}
