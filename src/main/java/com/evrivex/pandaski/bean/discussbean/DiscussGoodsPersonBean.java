/*
 * Plain record of a person's id, pic and nickname, all strings.
 */
package com.evrivex.pandaski.bean.discussbean;

public class DiscussGoodsPersonBean {

    public String id;
    public String pic;
    public String nickname;

}
