/*
 * Saves a QQ login's openid, access token and expiry in a private SharedPreferences file, reads
 * them back into a QQToken, and can clear the file. It also offers a helper that creates a Tencent
 * instance and starts a login. The three storage methods return without effect when the context is
 * null.
 */
package com.evrivex.pandaski.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Access Token辅助类，用于把Access Token保存到Preference以及从Preference中读取出来
 */
public class QQAccessTokenHelper {
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_ID";   // QQ开放平台的appid
    public static final String QQ_SCOPE = "login"; // 应用需要获得哪些API的权限，由“，”分隔。

    //SharedPreferences的文件名
    private static final String PREFERENCES_NAME = "account_panda_ski";

    private static final String TAG = QQAccessTokenHelper.class.getName();

    //以下定义了AccessToken的key，都是为了保存到Preference时用到
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_UID = "uid";
    private static final String KEY_EXPIRES_IN = "expires_in";

    /**
     * 把AccessToken等信息保存到SharedPreferences中
     */
    public static void writeAccessToken(Context context, QQToken token) {
        // A null token is ignored, so nothing already stored is overwritten.
        if (null == context || null == token) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_UID, token.getOpenId());
        editor.putString(KEY_ACCESS_TOKEN, token.getAccessToken());
        // Expiry is stored as a long number of seconds and turned back into a string on read,
        // because setAccessToken takes it as text.
        editor.putLong(KEY_EXPIRES_IN, token.getExpireTimeInSecond());
        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

    public static QQToken readAccessToken(Context context) {
        if (null == context) {
            return null;
        }
        // When nothing is stored, the token gets empty strings and an expiry of "0"; a non-null
        // context always yields a non-null token.
        QQToken token = new QQToken("");
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        token.setOpenId(pref.getString(KEY_UID, ""));
        token.setAccessToken(pref.getString(KEY_ACCESS_TOKEN, ""), String.valueOf(pref.getLong(KEY_EXPIRES_IN, 0)));
        return token;
    }

    public static void clear(Context context) {
        if (null == context) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in this preferences file, not only the three token keys.
        editor.clear();
        editor.commit();
    }


    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * Tencent instance is built from the application context.
     */
    public static Tencent onQQLogin(Context context, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(QQAccessTokenHelper.QQ_APP_KEY, context.getApplicationContext());
        tencent.login((Activity) context, QQAccessTokenHelper.QQ_SCOPE, listener);
        return tencent;
    }
}
