/*
 * Lets the user submit an invitation code. The submit button is clickable only while the entered
 * text has exactly six characters, and its background switches between the primary and gray colors
 * to match. A click sends the text under "invite" in the inherited request map and reports the
 * result with a toast.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitationActivity extends BaseAct {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_invitation;
    }
    @Override
    protected void initDetail() {
        // The watcher below is the only place that makes the button clickable again.
        btnSubmit.setClickable(false); //禁止按钮
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, so any six characters, such as "ab12cd", enable the
                // button, while five or seven disable it.
                if (s.length()==6){
                    btnSubmit.setClickable(true);
                    btnSubmit.setBackgroundColor(ContextCompat.getColor(InvitationActivity.this, R.color.colorPrimary));
                }else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(ContextCompat.getColor(InvitationActivity.this, R.color.gray));
                }
            }
        });
    }
    @Override
    protected void initTitleView() {
        setTvTextTitle("填写邀请码");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage() .setOnClickListener(v -> onBackPressed() );
    }
    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Submit only enqueues the request. The screen stays open until the callback
                // reports success, so a rejected code can be corrected.
                Submit();
                break;
        }
    }
    private void  Submit(){
        // The text is sent as entered, without trimming.
        String suggest=etContent.getText().toString();
        map.put("invite",suggest);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .AddSuppInvite(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        // A null body counts as failure and reaches the else branch instead of
                        // being dereferenced.
                        if (response.body() != null&&response.body().getStatus() == RetrofitManager.CODE) {
                            showToastShort("提交成功");
                            finish();
                        }else {
                            showToastShort("提交失败，请填写正确邀请码");
                        }
                    }
                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                        // Reached when the request itself fails, as opposed to a rejected code,
                        // which is handled above.
                        showToastShort("提交失败，请检查网络");
                    }
                });
    }
}
