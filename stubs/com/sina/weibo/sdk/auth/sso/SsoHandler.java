// Stand-in for the Weibo SDK's sign-in handler (not served): authorize answers through the caller's listener that the Weibo app is not installed.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /** Posts onWeiboException ("Weibo is not installed") to the main thread; no screen is opened. */
    public void authorize(WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onWeiboException(new WeiboException("Weibo is not installed")));
    }

    /** No sign-in screen was opened, so no result is handed on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
