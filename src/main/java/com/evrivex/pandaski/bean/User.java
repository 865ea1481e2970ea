package com.evrivex.pandaski.bean;

/**
 * QQ user profile, parsed from the user-info JSON; only the nickname and the 100 px avatar are read.
 */
public class User {
    private String nickname;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
