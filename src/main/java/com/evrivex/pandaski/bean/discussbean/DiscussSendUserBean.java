/*
 * Sender record with string id and nickname and an int attention.
 */
package com.evrivex.pandaski.bean.discussbean;

public class DiscussSendUserBean {

    public String id;
    public int attention;
    public String nickname;


}
