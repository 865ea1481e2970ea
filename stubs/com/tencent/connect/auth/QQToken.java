// Stand-in for the QQ SDK's session token (not served): app id, open id, access token and its lifetime.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId = "";
    private String accessToken = "";
    private long expiresInSeconds;
    private long expiresAtMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** expiresIn is the token's lifetime in seconds from now, as text. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expiresInSeconds = seconds;
        expiresAtMillis = System.currentTimeMillis() + seconds * 1000;
    }

    /** The lifetime in seconds given with the token. */
    public long getExpireTimeInSecond() {
        return expiresInSeconds;
    }

    /** A token and open id are set and the lifetime has not run out. */
    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty()
                && System.currentTimeMillis() < expiresAtMillis;
    }
}
