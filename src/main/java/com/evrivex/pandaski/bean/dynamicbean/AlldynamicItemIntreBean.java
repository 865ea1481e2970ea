/*
 * User record with string id, nickname, pic and words, and an int attention.
 */
package com.evrivex.pandaski.bean.dynamicbean;

public class AlldynamicItemIntreBean {
    public String id;
    public String nickname;
    public String pic;
    public String words;
    public int attention;
}
