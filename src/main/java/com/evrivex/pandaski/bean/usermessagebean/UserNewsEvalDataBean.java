/*
 * Plain data holder for one eval entry of UserNewsBean, with every field kept as a string.
 */
package com.evrivex.pandaski.bean.usermessagebean;

public class UserNewsEvalDataBean {
   public String uid;
   public String pic;
   public String nickname;
   public String sex;
   public String readed;
   public String send_time;
   public String replay;
   public String img;
   public String topic_id;
   public String content;
}
