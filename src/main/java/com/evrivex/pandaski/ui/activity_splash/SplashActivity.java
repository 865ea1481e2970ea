/*
 * Launch screen that chooses between the first-launch guide and an optional timed advertisement
 * before opening MainActivity. onCreate calls registerpermission with code 1001, and the result
 * for that code continues in PDfirst. PDfirst opens NewbieGuideActivity while "user_is_one" is
 * still "0"; otherwise it fetches the ad after two seconds. getData passes the ad list to handler,
 * which either shows the first ad with a countdown or goes straight to MainActivity. Separately,
 * initDetail requests version and user info and saves the results to shared preferences, and these
 * requests share the map field inherited from BaseAct.
 */
package com.evrivex.pandaski.ui.activity_splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.advertisementbean.AdvertisementBean;
import com.evrivex.pandaski.bean.advertisementbean.AdvertisementData;
import com.evrivex.pandaski.bean.advertisementbean.VertionBean;
import com.evrivex.pandaski.bean.userbean.UserCenter;
import com.evrivex.pandaski.bean.userbean.UserDataBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.jpush.library.JPushSetUtil;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity_v2;
import com.evrivex.pandaski.util.ApiUtils;
import com.evrivex.pandaski.util.LogToast;
import com.evrivex.pandaski.util.LogUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends BaseAct {

    ImageView iv_splash, ivLogo_bg;
    TextView tvTime, tv_goto;
    /**
     * Countdown for the ad. It is cancelled and nulled on skip, on an ad tap and in onDestroy, so
     * onFinish does not start MainActivity after another exit path has already run.
     */
    private CountDownTimer mTimer;
    /**
     * These three values are filled from the version response and copied into preferences.
     */
    private int update;
    private String Version;
    private String VersionContent;
    /**
     * Link of the first ad. While it is null or empty, a tap on the ad image does nothing.
     */
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user, the map is emptied so the requests below start without
        // leftover parameters.
        if (!BaseApplication.isUserLogin()) {
            map.clear();
        }
        registerpermission(1001);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {

        // getVersion puts "vertion" into the shared map before getUserInfo sends that map, so the
        // user-info request carries that key too.
        getVersion();
        getUserInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code passed in onCreate continues startup, and it does so whether or not the
        // permissions were granted.
        if (requestCode == 1001) {
            PDfirst();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * A missing "user_is_one" defaults to "0", so a fresh install shows the guide. Otherwise a
     * background thread waits two seconds before calling getData, and an interrupt skips getData.
     */
    private void PDfirst() {
        String user_is_one = sharedPreferencesHelper.getString("user_is_one", "0");
        LogUtil.error("USER_IS_ONE = " + user_is_one);
        if ("0".equals(user_is_one)) {
            StartActivity(NewbieGuideActivity.class, bundle);
            finish();
        } else {
            new Thread(() -> {
                try {
                    Thread.sleep(2 * 1000);
                    // getData only enqueues the request and returns; its results arrive through
                    // the callbacks.
                    getData();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * Status 1 caches the lottery fields when user_info is present and sets up push for that user.
     * Status 3 or 9, or a missing body, wipes the stored user id and session and empties the map.
     * Other statuses change nothing, and a network error only shows a toast.
     */
    public void getUserInfo() {
        RetrofitManager.getInstance().createReq(BlogService.class).getUserCenter(map).enqueue(new RetrofitCallback<UserCenter>(baseAct) {
            @Override
            public void onRes(Call<WrapperRspEntity<UserCenter>> call, Response<WrapperRspEntity<UserCenter>> response) {
                if (response.body() != null) {
                    switch (response.body().getStatus()) {
                        case 1:

                            if (response.body().getData().user_info != null) {
                                sharedPreferencesHelper.putString("lottery_result", String.valueOf(response.body().getData().user_info.lottery_result));
                                sharedPreferencesHelper.putString("lottery_id", String.valueOf(response.body().getData().user_info.lottery_id));
                                sharedPreferencesHelper.putString("backgroundimg", response.body().getData().user_info.lottery_backgroundimg);
                                sharedPreferencesHelper.putString("button", response.body().getData().user_info.lottery_button);
                            }

                            UserDataBean dataBean = response.body().getData().user_info;
                            // startJpush returns early on null, so a status-1 response without
                            // user info only skips push setup.
                            startJpush(dataBean);

                            break;
                        case 3:
                        case 9:
                            sharedPreferencesHelper.putString("user_id", "");
                            sharedPreferencesHelper.putString("session", "");
                            map.clear();

                            break;
                    }
                } else {
                    sharedPreferencesHelper.putString("user_id", "");
                    sharedPreferencesHelper.putString("session", "");
                    map.clear();
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<UserCenter>> call, Throwable t) {
                LogToast.showToastShort(baseAct, "获取数据异常");
            }
        });
    }

    /**
     * A network failure skips the ad and opens MainActivity directly.
     */
    private void getData() {
        RetrofitManager.getInstance().createReq(BlogService.class).AddAdvertisement().enqueue(new retrofit2.Callback<WrapperRspEntity<AdvertisementBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<AdvertisementBean>> call, Response<WrapperRspEntity<AdvertisementBean>> response) {
                // The message carries a null obj here, which handleMessage treats like an empty
                // list.
                if (response.body() == null || response.body().getStatus() != RetrofitManager.CODE) {
                    handler.sendMessage(new Message());
                    return;
                }
                WrapperRspEntity<AdvertisementBean> body = response.body();
                // A success status posts the ad list to handler; a null body or any other status
                // posts an empty message.
                if (body.getStatus() == RetrofitManager.CODE) {
                    //返回成功
                    Message message = new Message();
                    message.obj = body.getData().ad;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<AdvertisementBean>> call, Throwable t) {
                startActivity(new Intent(baseAct, MainActivity.class), bundle);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        });
    }

    /**
     * Created on the main thread, so view changes triggered by network callbacks run on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message arriving after the activity is gone is dropped; onDestroy also clears any
            // pending messages.
            if (isDestroy(baseAct)) return;
            List<AdvertisementData> list = (List<AdvertisementData>) msg.obj;
            if (list != null && list.size() > 0) {
                url = list.get(0).url;
                if (!isDestroy(baseAct)) {
                    Glide.with(baseAct).load(list.get(0).img).into(ivLogo_bg);
                }
                // sustain is a count of seconds held as text; a non-numeric value throws
                // NumberFormatException. For "5" the timer runs 5000 ms with ticks every 1000 ms,
                // and because millisUntilFinished / 1000 truncates, a tick at 4999 ms shows 4.
                int sustain = Integer.valueOf(list.get(0).sustain);
                //sustain 秒数
                mTimer = new CountDownTimer(sustain * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The skip label is made visible on the first tick.
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText("跳过  " + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(baseAct, MainActivity.class);
                        ActivityCompat.startActivity(baseAct, intent, bundle);
                        SplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    }
                }.start();
            } else {
                // A missing or empty ad list hides the skip label and goes straight to
                // MainActivity.
                tvTime.setVisibility(View.GONE);
                Intent intent2 = new Intent(baseAct, MainActivity.class);
                ActivityCompat.startActivity(baseAct, intent2, bundle);
                SplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        }
    };

    /**
     * A failure to read the version name is only logged, and the request is sent without it. A
     * success status stores the update flag, version and message in preferences; a missing body or
     * any other status stores nothing. Startup never waits for this request.
     */
    private void getVersion() {
        try {
            map.put("vertion", ApiUtils.getVersionName(baseAct));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RetrofitManager.getInstance().createReq(BlogService.class).get_Android_vertion(map).enqueue(new RetrofitCallback<VertionBean>(baseAct) {
            @Override
            public void onRes(Call<WrapperRspEntity<VertionBean>> call, Response<WrapperRspEntity<VertionBean>> response) {
                if (response.body() == null) return;
                WrapperRspEntity<VertionBean> body = response.body();
                if (body.getStatus() == RetrofitManager.CODE) {
                    //返回成功
                    Version = body.getData().getVertion();
                    VersionContent = body.getData().getMessage();
                    update = body.getData().getUpdate();
                    LogUtil.error("version 本地版本号 == " + ApiUtils.getLocalVersionName(baseAct) + "    线上版本号 == " + Version + "    是否强更 == " + update);
                    sharedPreferencesHelper.putInt("is_UpDate_Version", update);
                    sharedPreferencesHelper.putString("UpDate_Version", Version);
                    sharedPreferencesHelper.putString("UpDate_Version_Content", VersionContent);
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<VertionBean>> call, Throwable t) {
                showToastShort("获取数据异常");
            }
        });
    }

    /**
     * Both branches cancel the timer before leaving, so its onFinish does not also open
     * MainActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLogo_bg:
                // Before an ad has loaded, url is unset and the tap is ignored.
                if (!TextUtils.isEmpty(url)) {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    Bundle mBundle = new Bundle();
                    mBundle.putString("url", url);
                    mBundle.putString("form", "启动页");
                    StartActivity(WebActivity_v2.class, mBundle);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
                break;
            // tvTime is the skip label shown during the countdown.
            case R.id.tvTime:
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                startActivity(new Intent(baseAct, MainActivity.class), bundle);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps handleMessage from starting activities after this screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Turns push messages on, then sets the user id as the alias and a fixed tag through
     * JPushSetUtil.
     */
    private void startJpush(UserDataBean user_info) {
        if (user_info == null) return;
        JPushSetUtil jPushSetUtil = new JPushSetUtil(baseAct);
        jPushSetUtil.setPushMessage(true);
        jPushSetUtil.setAlias(user_info.id);
        jPushSetUtil.setTags("jpush_comment");
    }
}
