// Stand-in for the QQ SDK's profile request (not served): answers the profile (nickname, figureurl_qq_2) of the account
// the stand-in QQ app is signed in as (Tencent.ACCOUNT_SETTING) to a valid session of that account; with no such
// setting, that QQ is not installed.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers on the main thread; a session that is not the signed-in account's, or has run out, gets onError. */
    public void getUserInfo(IUiListener listener) {
        String[] account = Tencent.account();
        if (account == null) {
            Tencent.answerNotInstalled(listener);
        } else if (!token.isSessionValid() || !account[0].equals(token.getOpenId())) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(new UiError(100016, "access token invalid", "")));
        } else {
            Tencent.answer(listener, Tencent.json("ret", "0", "nickname", account[1], "figureurl_qq_2", account[2]));
        }
    }
}
