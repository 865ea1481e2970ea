/*
 * A Serializable user-center summary that keeps the user id, session, timestamp and profile as
 * public fields and the ranks and totals as private String fields behind getters and setters.
 */
package com.evrivex.pandaski.bean.userbean;

import java.io.Serializable;

public class UserCenter implements Serializable {
    public String user_id;
    public String session;
    private String weekrank;

    public String getWeekrank() {
        return weekrank;
    }

    public void setWeekrank(String weekrank) {
        this.weekrank = weekrank;
    }

    public String getSkiseasonrank() {
        return skiseasonrank;
    }

    public void setSkiseasonrank(String skiseasonrank) {
        this.skiseasonrank = skiseasonrank;
    }

    public String getAllrank() {
        return allrank;
    }

    public void setAllrank(String allrank) {
        this.allrank = allrank;
    }

    public String getSkinum() {
        return skinum;
    }

    public void setSkinum(String skinum) {
        this.skinum = skinum;
    }

    public String getSeasonnum() {
        return seasonnum;
    }

    public void setSeasonnum(String seasonnum) {
        this.seasonnum = seasonnum;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAlldistance() {
        return alldistance;
    }

    public void setAlldistance(String alldistance) {
        this.alldistance = alldistance;
    }

    /**
     * These fields are declared after the accessors that read them; Java lets methods use fields
     * declared anywhere in the class, and none of them has an initializer.
     */
    private String skiseasonrank;
    private String allrank;
    /**
     * Serializing this object also writes this profile, which works because UserDataBean
     * implements Serializable.
     */
    public UserDataBean user_info; // 信息
    private String skinum; // 总雪场数
    private String seasonnum; // 当季总雪场数
    private String day; // 当季总体验时间
    private String alldistance; // 行走总里程
    /**
     * A long here, whereas SaveUserBean keeps time_stamp as a String.
     */
    public long time_stamp;
}
