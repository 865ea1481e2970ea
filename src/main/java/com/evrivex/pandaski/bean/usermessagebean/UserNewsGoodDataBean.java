/*
 * Plain data holder for one good entry of UserNewsBean; all nine fields are strings.
 */
package com.evrivex.pandaski.bean.usermessagebean;

public class UserNewsGoodDataBean {
   public String img;
   public String pic;
   public String nickname;
   public String sex;
   public String readed;
   public String send_time;
   public String uid;
   public String topic_id;
   public String title;
}
