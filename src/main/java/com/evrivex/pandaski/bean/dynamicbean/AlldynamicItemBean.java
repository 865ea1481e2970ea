/*
 * User record with int id and attention plus string nickname, pic, sex, preference and skill.
 */
package com.evrivex.pandaski.bean.dynamicbean;

public class AlldynamicItemBean {
    public int id;
    public String nickname;
    public String pic;
    public String sex;
    public int attention;
    public String preference;
    public String skill;
}
