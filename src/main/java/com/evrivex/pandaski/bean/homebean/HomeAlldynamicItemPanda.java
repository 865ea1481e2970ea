/*
 * Plain holder of one feed entry with public fields; send_time is an int here, while
 * HomeAlldynamicBean keeps it as a String.
 */
package com.evrivex.pandaski.bean.homebean;

public class HomeAlldynamicItemPanda {

  public String id;
  public int attention;
  public String uid;
  public String title;
  public String pic;
  public int is_mp4;
  public String url;
  public String viourl;
  public int send_time;
  public String nickname;
  public String user_pic;

}
