/*
 * A user id, session and String timestamp plus the saved user's profile data.
 */
package com.evrivex.pandaski.bean.userbean;

public class SaveUserBean {

    public String user_id;
    public String session;
    public String time_stamp;
    public SaveUserDataBean user;
}
