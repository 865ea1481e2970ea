package com.evrivex.pandaski.bean.userbean;

/**
 * Login response without time_stamp; user uses the Serializable UserDataBean.
 */
public class UserBean {

    public String user_id;
    public String session;
    public UserDataBean user;
}
