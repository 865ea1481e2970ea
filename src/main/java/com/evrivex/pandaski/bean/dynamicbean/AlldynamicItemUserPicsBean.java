/*
 * Plain record of a user's id, nickname, pic and sex, all strings.
 */
package com.evrivex.pandaski.bean.dynamicbean;

public class AlldynamicItemUserPicsBean {
    public String id;
    public String nickname;
    public String pic;
    public String sex;

}
