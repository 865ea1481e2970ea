/*
 * Plain data holder for one sysmsg entry; send_time is an int, the other fields are strings.
 */
package com.evrivex.pandaski.bean.usermessagebean;

public class UserNewsDataBean {
   public String type;
   public String to_uid;
   public String title;
   public int send_time;
   public String message;
   public String id;
   public String readed;
}
