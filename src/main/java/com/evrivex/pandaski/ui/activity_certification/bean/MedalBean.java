/*
 * Pairs a MedalUserInfo with a MedalListData under plain getters and setters; unlike several
 * neighbouring beans it has no Parcel support.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

public class MedalBean {
    private MedalUserInfo userinfo;
    private MedalListData medals;

    public MedalUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(MedalUserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public MedalListData getMedals() {
        return medals;
    }

    public void setMedals(MedalListData medals) {
        this.medals = medals;
    }
}
