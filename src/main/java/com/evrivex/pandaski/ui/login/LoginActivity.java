/*
 * Login screen offering phone login, registration and third-party sign-in through WeChat, QQ and
 * Weibo. For QQ, the button starts a Tencent login with the shared listener. The result comes back
 * through onActivityResult and handleResultData, and onComplete stores the token and openid.
 * updateUserInfo then fetches the profile, whose callback is posted to mHandler, and mHandler
 * calls getThirLogin. For Weibo, WBAuthActivity is started for request 21 and its returned bundle
 * feeds getThirLogin. For WeChat, only an auth request is sent, and onResume later checks the
 * app's login state. The field type records the chosen provider and gates both callbacks.
 */
package com.evrivex.pandaski.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.User;
import com.evrivex.pandaski.bean.userbean.UserBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.wbapi.WBAuthActivity;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseAct {
    /**
     * Assigned by LoginActivity_ViewBinding; it is null until the binding has run.
     */
    TextView tv_to_register;
    private UserInfo userInfo;
    /**
     * initOpenidAndToken fills token and userid from the QQ response, and mHandler reads them
     * later. The last provider button tapped sets type.
     */
    private String token, type, userid;

    /**
     * The same instance is passed to the QQ login call and to handleResultData, so both routes end
     * in the same onComplete.
     */
    private BaseUiListener listener = new BaseUiListener();

    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object values) {
            LogUtil.debug("获取数据成功");
            LogUtil.debug(values.toString());
            try {
                JSONObject jsonResponse = new JSONObject(values.toString());
                initOpenidAndToken(jsonResponse);
                updateUserInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onError(UiError e) {
            showToastShort("onError:" + "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }
        @Override
        public void onCancel() {
            showToastShort("onCancel");
        }
    }

    /**
     * The handler is created during field setup on the main thread, so handleMessage runs there.
     * This lets the QQ profile callback update the UI and start the login request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                // Only messages with what 0 are handled. These are posted by updateUserInfo, and
                // they assume msg.obj is a JSONObject.
                JSONObject response = (JSONObject) msg.obj;
                // Only a response containing nickname is treated as a profile; anything else is
                // dropped.
                if (response.has("nickname")){
                    User user = new Gson().fromJson(response.toString(), User.class);
                    if (user == null)return;
                    // userid comes from initOpenidAndToken; if it was never set or is empty, no
                    // server login is made.
                    if (userid != null && !userid.equals(""))
                        getThirLogin("qq",user.getFigureurl_qq_2(), user.getNickname(),token,userid);
                }
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail(){
        // Renders the register link in two colours: a grey prompt followed by a blue action.
        tv_to_register.setText(Html.fromHtml("<font color='#999999'>你还没有账号？</font><font color='#1976D2'>马上注册</font>"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume after the WeChat button has set type to "wx" and WXEntryActivity has signed the
        // user in opens MainActivity and closes this screen.
        if ("wx".equals(type) && BaseApplication.isUserLogin()){
            StartActivity(MainActivity.class,null);
            overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
            finish();
        }
    }

    /**
     * Single click handler for every button bound in LoginActivity_ViewBinding, dispatched by view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_register :
                StartActivity(RegisterActivity.class, null);
                break;
            case R.id.btn_login:
                // Phone login replaces this screen rather than stacking on top of it.
                StartActivity(CellPhoneActivity.class, null);
                finish();
                break;
            case R.id.iv_close:
                finish();
                overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
                break;
            case R.id.btn_wx_login:
                // type is set even when WeChat is missing. onResume also needs
                // BaseApplication.isUserLogin before it acts, so no navigation follows in that
                // case.
                type = "wx";
                if (!BaseApplication.iwxapi.isWXAppInstalled()) {
                    Toast.makeText(LoginActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo,snsapi_base";
                    req.state = "login";
                    // The WeChat result does not return to this activity; completion is detected
                    // in onResume through the app-wide login state.
                    BaseApplication.iwxapi.sendReq(req);
                }
                break;
            case R.id.btn_qq_login:
                type = "qq";
                // A new Tencent instance is created on each tap and kept in BaseApplication.
                // initOpenidAndToken and updateUserInfo read that same instance.
                BaseApplication.mTencent = Tencent.createInstance(QQAccessTokenHelper.QQ_APP_KEY, LoginActivity.this);
                BaseApplication.mTencent.login(LoginActivity.this, "get_simple_userinfo", listener);
                break;
            case R.id.btn_weibo_login:
                type = "sina";
                Intent intentWeibo = new Intent(LoginActivity.this, WBAuthActivity.class);
                intentWeibo.putExtra("authLogin", "sinaAuthLogin");
                // Request code 21 is the value onActivityResult checks for the Weibo result.
                startActivityForResult(intentWeibo, 21);
                break;
        }
    }

    private void updateUserInfo() {
        // Without a valid session nothing is requested and no message is shown.
        if (BaseApplication.mTencent != null && BaseApplication.mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    LogUtil.debug("qq返回错误" + e.toString());
                }
                @Override
                public void onComplete(final Object response) {
                    // The profile is handed to mHandler instead of being processed in the
                    // callback, so the follow-up work runs on the handler's thread.
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                    LogUtil.debug("qq返回 == " + response.toString());
                }

                @Override
                public void onCancel() {

                }
            };
            userInfo = new UserInfo(this, BaseApplication.mTencent.getQQToken());
            userInfo.getUserInfo(listener);
        }
    }

    /**
     * A missing key throws inside the try and is silently ignored, and fields assigned before the
     * failing key keep their new values. mTencent is updated only when all three values are
     * non-empty; token and userid are assigned regardless.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
             userid = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(userid)) {
                BaseApplication.mTencent.setAccessToken(token, expires);
                BaseApplication.mTencent.setOpenId(userid);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While QQ is the chosen provider, every result is forwarded to Tencent whatever its
        // request code, which is how BaseUiListener receives the login outcome.
        if ("qq".equals(type)){
            Tencent.handleResultData(data, listener);
        }
        // Only request 21 with result code 0 is read, and the bundle must carry a non-empty name
        // before a Weibo login is sent.
        if (requestCode == 21 && resultCode == 0) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("auth_sina");
                if (bundle != null && bundle.getString("name")!=null && !"".equals(bundle.getString("name"))) {
                    getThirLogin("sina",bundle.getString("savatar"), bundle.getString("name"), bundle.getString("stoken"),
                            bundle.getString("sid"));
                }
            }
        }
    }

    /**
     * Fills the shared map from BaseAct with the avatar, name, token and the stored equipment
     * value. It then adds the provider's id key (qq or sid) and calls the matching endpoint. On
     * success it opens MainActivity and saves the user fields to preferences; otherwise it toasts
     * the server message. Network failures are silent, and any t other than qq or sina sends
     * nothing.
     */
    public void getThirLogin(String t,String img, String name, String token1, String id){
        map.put("img",img);
        map.put("name",name);
        map.put("token",token1);
        map.put("equipment",sharedPreferencesHelper.getString("equipment",""));
        switch (t){
            case "qq":
                map.put("qq",id);
                RetrofitManager.getInstance().createReq(BlogService.class).LoginQQ(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                        // Success means a body whose status equals RetrofitManager.CODE; a null
                        // body falls through both branches without feedback.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE){
                            StartActivity(MainActivity.class, null);
                            overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
                            sharedPreferencesHelper.putString("user_id", response.body().getData().user_id);
                            sharedPreferencesHelper.putString("phone", response.body().getData().user.mobile);
                            sharedPreferencesHelper.putString("user_name", response.body().getData().user.nickname);
                            sharedPreferencesHelper.putString("head_pic", response.body().getData().user.pic);
                            sharedPreferencesHelper.putString("session", response.body().getData().session);
                                // Clearing type stops later activity results from being forwarded
                                // to Tencent.
                                type = "";
                        } else if (response.body() != null) {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {

                    }
                });

                break;
            case "sina":
                map.put("sid",id);
                RetrofitManager.getInstance().createReq(BlogService.class).LoginWB(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
                    @Override
                    public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE){
                            StartActivity(MainActivity.class, null);
                            overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
                            sharedPreferencesHelper.putString("user_id", response.body().getData().user_id);
                            sharedPreferencesHelper.putString("phone", response.body().getData().user.mobile);
                            sharedPreferencesHelper.putString("user_name", response.body().getData().user.nickname);
                            sharedPreferencesHelper.putString("head_pic", response.body().getData().user.pic);
                            sharedPreferencesHelper.putString("session", response.body().getData().session);
                        } else if (response.body() != null) {
                            showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {

                    }
                });
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the same slide-down animation as the close icon. Every key
        // returns false, so the event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
        }
        return false;
    }
}
