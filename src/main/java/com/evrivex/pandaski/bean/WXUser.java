package com.evrivex.pandaski.bean;

/**
 * WeChat OAuth replies (getWxaccess_token and getWxaccess_UserInfo share this type): the token
 * reply fills access_token and openid, the user-info reply openid, nickname and headimgurl.
 */
public class WXUser {
    private String access_token;
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
