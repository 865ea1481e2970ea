/*
 * Holds done and total counts as strings; it is Serializable so HomeIndexBean can put it into a
 * Parcel with writeSerializable.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import java.io.Serializable;

/**
 * 我的题
 */
public class HomeIndexQuestion implements Serializable {
    private String allnum;
    private String done_num;

    public String getDone_num() {
        return done_num;
    }

    public void setDone_num(String done_num) {
        this.done_num = done_num;
    }

    public String getAllnum() {
        return allnum;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }
}
