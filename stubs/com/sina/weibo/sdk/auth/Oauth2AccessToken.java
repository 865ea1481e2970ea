// Stand-in for the Weibo SDK's access token (not served): uid, token and expiry read from a sign-in answer.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private long expiresAtMillis;

    /** Reads "uid", "access_token" and "expires_in" (seconds, as text); null for a null bundle. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.uid = values.getString("uid", "");
        accessToken.token = values.getString("access_token", "");
        long seconds;
        try {
            seconds = Long.parseLong(values.getString("expires_in", "0"));
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        accessToken.expiresAtMillis = System.currentTimeMillis() + seconds * 1000;
        return accessToken;
    }

    /** A token is present and has not run out. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAtMillis;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
