// Stand-in for the QQ SDK's entry point (not served): sign-in answers for the QQ account that the setting
// pandaski.qq.account names ("openid,nickname,figureurl"), with a new access token; with no such setting sign-in,
// and share always, answer through the caller's listener that QQ is not installed. The session keeps the token the app sets.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    /** Error code of the stand-in's answers: the QQ app is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    /** System property naming the account the stand-in QQ app is signed in as: "openid,nickname,figureurl". */
    public static final String ACCOUNT_SETTING = "pandaski.qq.account";

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Answers on the main thread: onComplete with the signed-in account's openid, a new access token and
     * expires_in (seconds), and returns 0; with no account, onError (QQ not installed) and its code.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        String[] account = account();
        if (account == null) {
            answerNotInstalled(listener);
            return ERROR_QQ_NOT_INSTALLED;
        }
        answer(listener, json("ret", "0", "openid", account[0],
                "access_token", UUID.randomUUID().toString().replace("-", ""), "expires_in", "7776000"));
        return 0;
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

    /** The signed-in account's openid, nickname and figure url (empty where not given), or null with no setting. */
    public static String[] account() {
        String setting = System.getProperty(ACCOUNT_SETTING, "");
        return setting.isEmpty() ? null : (setting + ",,").split(",", -1);
    }

    /** A JSON answer of the given names and values. */
    public static JSONObject json(String... namesAndValues) {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            values.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return new JSONObject(values);
    }

    /** Posts onComplete with the answer to the listener on the main thread. */
    public static void answer(IUiListener listener, Object response) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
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
