package com.evrivex.pandaski.wbapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Weibo sign-in for LoginActivity and UserBindingAccountsActivity (started for result, code 21).
 * After the SDK's authorisation the user's name and avatar are read from the Weibo API and handed
 * back in the bundle extra "auth_sina" (name, savatar, stoken, sid). Both callers read it only with
 * resultCode RESULT_CANCELED, so that is the code it is returned with. A cancelled or failed
 * sign-in closes with no data.
 */
public class WBAuthActivity extends Activity {

    // 微博开放平台 App Key 和授权回调页 (placeholders)
    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String SCOPE = "";
    // The Weibo API's base; a run points it (system property pandaski.weibo.api) at the stand-in server.
    private static final String WEIBO_API = "https://api.weibo.com/";

    private SsoHandler mSsoHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSsoHandler = new SsoHandler(this, new AuthInfo(this, APP_KEY, REDIRECT_URL, SCOPE));
        mSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                if (token != null && token.isSessionValid()) {
                    getUserInfo(token.getToken(), token.getUid());
                } else {
                    close("微博授权失败");
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                close("微博授权失败：" + e.getMessage());
            }

            @Override
            public void onCancel() {
                close("已取消微博授权");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK's own sign-in screen answers here.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Reads screen_name and avatar_large of uid, then returns them with the token.
     */
    private void getUserInfo(String accessToken, String uid) {
        HttpUrl url = HttpUrl.parse(System.getProperty("pandaski.weibo.api", WEIBO_API) + "2/users/show.json").newBuilder()
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("uid", uid)
                .build();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> close("网络异常，获取微博用户信息失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject user = new JSONObject(response.body().string());
                    Bundle auth = new Bundle();
                    auth.putString("name", user.optString("screen_name"));
                    auth.putString("savatar", user.optString("avatar_large"));
                    auth.putString("stoken", accessToken);
                    auth.putString("sid", uid);
                    mainHandler.post(() -> {
                        Intent data = new Intent();
                        data.putExtra("auth_sina", auth);
                        setResult(RESULT_CANCELED, data);
                        finish();
                    });
                } catch (Exception e) {
                    mainHandler.post(() -> close("获取微博用户信息失败"));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void close(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        finish();
    }
}
