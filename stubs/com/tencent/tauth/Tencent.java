// Stand-in for the QQ SDK's entry point (not served): sign-in and share answer through the caller's listener that QQ is not installed; the session keeps the token the app sets.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    /** Error code of the stand-in's answers: the QQ app is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Answers onError (QQ not installed) on the main thread; returns the same code. */
    public int login(Activity activity, String scope, IUiListener listener) {
        answerNotInstalled(listener);
        return ERROR_QQ_NOT_INSTALLED;
    }

    /** Answers onError (QQ not installed) on the main thread. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(listener);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /** No QQ screen was ever opened, so there is no result to hand on: false. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    /** No QQ screen was ever opened, so there is no result to hand on: false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Posts onError with ERROR_QQ_NOT_INSTALLED to the listener on the main thread. */
    public static void answerNotInstalled(IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "")));
    }
}
