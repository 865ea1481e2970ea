package com.evrivex.pandaski.ui.activity_userinfo;

import android.view.View;
import android.widget.Switch;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two privacy switches whose states are kept in shared preferences and sent to the server through
 * PostPrivacy.
 */
public class PrivacyActivity extends BaseAct {

    Switch sb0;
    Switch sb1;
    /**
     * True while a switch the server did not take is turned back, so that turn posts nothing.
     */
    private boolean restoring;

    @Override
    protected void initDetail() {
        // 不允许别人浏览我的动态
        if (sharedPreferencesHelper.getBoolean("NotAllowOtherLookMeDynamic", false)) {
            // The saved state is applied before the listener is attached, so restoring it never
            // triggers a post.
            sb0.setChecked(true);
        } else {
            sb0.setChecked(false);
        }
        sb0.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {//开启状态
                // The preference is written before the request. If the server does not take the
                // change, the switch is turned back and the listener writes the old value again.
                sharedPreferencesHelper.putBoolean("NotAllowOtherLookMeDynamic", true);
                // Both switches send both keys. nolookme tells them apart (1 for sb0, 2 for sb1)
                // and nolook carries the state (1 on, 2 off).
                map.put("nolook", 1);
                map.put("nolookme", 1);
            } else {
                sharedPreferencesHelper.putBoolean("NotAllowOtherLookMeDynamic", false);
                map.put("nolook", 2);
                map.put("nolookme", 1);
            }
            PostData();
        });
        // 不看其他人的动态
        if (sharedPreferencesHelper.getBoolean("NotLookOtherDynamic", false)) {
            sb1.setChecked(true);
        } else {
            sb1.setChecked(false);
        }
        sb1.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {//开启状态
                map.put("nolook", 1);
                map.put("nolookme", 2);
                sharedPreferencesHelper.putBoolean("NotLookOtherDynamic", true);
            } else {
                map.put("nolook", 2);
                map.put("nolookme", 2);
                sharedPreferencesHelper.putBoolean("NotLookOtherDynamic", false);
            }
            PostData();
        });
    }

    @Override
    protected void initTitleView() {
        setTvTextTitle("隐私设置");
        getIvLeftImage().setVisibility(View.VISIBLE);
        getIvLeftImage().setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }

    /**
     * Only the shield-list row has a case here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llShieldUserList://屏蔽名单
                StartActivity(ShieldUserList.class, bundle);
                break;
        }
    }

    /**
     * 提交隐私设置
     */
    private void PostData() {
        if (restoring) {
            return;
        }
        // nolookme names the switch that was turned: 1 for sb0, 2 for sb1.
        Switch changed = Integer.valueOf(1).equals(map.get("nolookme")) ? sb0 : sb1;
        // The whole inherited map is sent, including any keys left in it by earlier calls.
        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .PostPrivacy(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                        restore(changed);
                    }

                    @Override
                    public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body() == null || response.body().getStatus() != RetrofitManager.CODE) {
                            restore(changed);
                        }
                    }
                });
    }

    /**
     * Turns back a switch whose change the server did not take; its listener restores the
     * preference.
     */
    private void restore(Switch changed) {
        restoring = true;
        changed.setChecked(!changed.isChecked());
        restoring = false;
    }
}
