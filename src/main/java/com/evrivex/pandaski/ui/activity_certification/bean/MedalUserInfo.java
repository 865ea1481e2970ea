package com.evrivex.pandaski.ui.activity_certification.bean;

/**
 * The user block of the medal page. userLevel is set locally from the stored exam level.
 */
public class MedalUserInfo {
    private String nickname;
    private String day_num;
    private String year;
    private String rank;
    private String passcontent;
    private String userLevel;

    public String getNickname() {
        return nickname;
    }

    public String getDay_num() {
        return day_num;
    }

    public String getYear() {
        return year;
    }

    public String getRank() {
        return rank;
    }

    public String getPasscontent() {
        return passcontent;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
