// Stand-in for the Weibo SDK's sign-in handler (not served): authorize answers for the Weibo account (uid) that the
// setting pandaski.weibo.account names, with a new access token; with no such setting, that the Weibo app is not installed.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.UUID;

public class SsoHandler {
    /** System property naming the uid of the account the stand-in Weibo app is signed in as. */
    public static final String ACCOUNT_SETTING = "pandaski.weibo.account";

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /**
     * Posts onComplete with the signed-in account's uid, a new access_token and expires_in (seconds) to the main
     * thread; with no account, onWeiboException ("Weibo is not installed"). No screen is opened.
     */
    public void authorize(WeiboAuthListener listener) {
        String uid = System.getProperty(ACCOUNT_SETTING, "");
        Handler main = new Handler(Looper.getMainLooper());
        if (uid.isEmpty()) {
            main.post(() -> listener.onWeiboException(new WeiboException("Weibo is not installed")));
            return;
        }
        Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", "157679999");
        main.post(() -> listener.onComplete(values));
    }

    /** No sign-in screen was opened, so no result is handed on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
