/*
 * Relays the WeChat app's answers through the SDK. onCreate and onNewIntent hand each intent to
 * handle, and the SDK then calls onReq or onResp. A successful sign-in answer starts a chain of
 * enqueued Retrofit calls: getAccessToken, then getUserInfo, then login or bind. Each step ends
 * either in the next call, in finish, or in close. Because of this, the screen stays open until
 * the chain ends. The sharedPreferencesHelper field is the only state the steps share.
 */
package com.evrivex.pandaski.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.WXUser;
import com.evrivex.pandaski.bean.userbean.UserBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.SharedPreferencesHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the WeChat app's answers. A sign-in (SendAuth) answer's code is exchanged for the token
 * and the WeChat profile, then the request its state names is posted: "login" signs in
 * (log_reg/weixin.php) and stores the user as the other logins do, "bind" binds WeChat to the
 * signed-in account (user/binding.php). The screen closes only after that, so the login screen
 * (which opens MainActivity on resume) and the account screen (which reloads on resume) see the
 * result. Share answers only show a toast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // 微信开放平台 AppSecret (placeholder, as the app id)
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Assigned in onCreate before handle runs, because login reads "equipment" from it and writes
     * the signed-in user to it.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the new intent; handle itself works on the intent it
        // is given.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // When the SDK object is missing, the || stops before handleIntent is called. When the
        // intent is not one the SDK can read, onReq and onResp are never called, so the screen
        // closes here instead of staying empty.
        if (BaseApplication.iwxapi == null || !BaseApplication.iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from the WeChat app are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            // Returning here skips the finish below, so the activity stays alive until the network
            // chain ends in finish or close.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                getAccessToken(authResp.code, authResp.state);
                return;
            }
            // Only a cancel gets its own text; any other error code shows the general failure.
            toast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信授权" : "微信授权失败");
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    toast("分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    toast("分享已取消");
                    break;
                default:
                    toast("分享失败");
                    break;
            }
        }
        // Reached by every answer except a successful sign-in. An answer of any other type closes
        // the screen without a toast.
        finish();
    }

    private BlogService service() {
        return RetrofitManager.getInstance().createReq(BlogService.class);
    }

    /**
     * code -> access_token and openid.
     */
    private void getAccessToken(String code, String state) {
        // The one-time code from the auth answer is sent together with the app id and secret to
        // get the token.
        service().getWxaccess_token(BaseApplication.WX_APP_ID, WX_APP_SECRET, code, "authorization_code")
                .enqueue(new Callback<WXUser>() {
                    @Override
                    public void onResponse(Call<WXUser> call, Response<WXUser> response) {
                        WXUser token = response.body();
                        // A body lacking either the token or the openid counts as a failed
                        // sign-in, so getUserInfo only ever runs with both values.
                        if (token == null || token.getAccess_token() == null || token.getOpenid() == null) {
                            close("微信授权失败");
                            return;
                        }
                        getUserInfo(token.getAccess_token(), token.getOpenid(), state);
                    }

                    @Override
                    public void onFailure(Call<WXUser> call, Throwable t) {
                        close("网络异常，微信授权失败");
                    }
                });
    }

    /**
     * access_token and openid -> nickname and avatar, then the request named by state.
     */
    private void getUserInfo(String accessToken, String openid, String state) {
        service().getWxaccess_UserInfo(accessToken, openid).enqueue(new Callback<WXUser>() {
            @Override
            public void onResponse(Call<WXUser> call, Response<WXUser> response) {
                WXUser user = response.body();
                // Only a missing body stops here; a null nickname or avatar is passed on as it is.
                if (user == null) {
                    close("获取微信用户信息失败");
                    return;
                }
                // Only the exact state "bind" binds; any other state, including null, signs in.
                if ("bind".equals(state)) {
                    bind(openid, accessToken, user.getNickname(), user.getHeadimgurl());
                } else {
                    login(openid, accessToken, user.getNickname(), user.getHeadimgurl());
                }
            }

            @Override
            public void onFailure(Call<WXUser> call, Throwable t) {
                close("网络异常，微信授权失败");
            }
        });
    }

    /**
     * Same fields as the QQ and Weibo logins, with the openid under "weixin".
     */
    private void login(String openid, String token, String name, String img) {
        Map<String, Object> map = new HashMap<>();
        map.put("img", img);
        map.put("name", name);
        map.put("token", token);
        // When no "equipment" is stored, an empty string is sent.
        map.put("equipment", sharedPreferencesHelper.getString("equipment", ""));
        map.put("weixin", openid);
        service().LoginWX(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                WrapperRspEntity<UserBean> body = response.body();
                // All three conditions must hold (a body, a status equal to RetrofitManager.CODE,
                // and data) before anything is written to the preferences.
                if (body != null && body.getStatus() == RetrofitManager.CODE && body.getData() != null) {
                    UserBean data = body.getData();
                    sharedPreferencesHelper.putString("user_id", data.user_id);
                    sharedPreferencesHelper.putString("session", data.session);
                    // When user is null, only user_id and session are replaced, and the stored
                    // phone, name and picture stay as they were.
                    if (data.user != null) {
                        sharedPreferencesHelper.putString("phone", data.user.mobile);
                        sharedPreferencesHelper.putString("user_name", data.user.nickname);
                        sharedPreferencesHelper.putString("head_pic", data.user.pic);
                    }
                    finish();
                } else {
                    // Shows the server's message; without a body, the default text is shown
                    // instead.
                    close(body != null ? body.getMsg() : "微信登录失败");
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {
                close("网络异常，微信登录失败");
            }
        });
    }

    /**
     * The fields UserBindingAccountsActivity.ThirdBinding sends, with type "weixin".
     */
    private void bind(String openid, String token, String name, String img) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "weixin");
        map.put("third_id", openid);
        map.put("third_token", token);
        map.put("third_name", name);
        map.put("third_img", img);
        service().ThirdBinding(map).enqueue(new Callback<WrapperRspEntity<UserBean>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                WrapperRspEntity<UserBean> body = response.body();
                // The status is not read here. The server's message is shown for success and
                // refusal alike, and when there is no body the default text is shown.
                close(body != null ? body.getMsg() : "微信绑定失败");
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<UserBean>> call, Throwable t) {
                close("网络异常，微信绑定失败");
            }
        });
    }

    /**
     * Shows msg (when there is one) and closes.
     */
    private void close(String msg) {
        // toast skips a null or empty message, so close(null) only finishes the screen.
        toast(msg);
        finish();
    }

    private void toast(String msg) {
        // The application context is used because the activity may already be finishing when the
        // toast appears.
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
