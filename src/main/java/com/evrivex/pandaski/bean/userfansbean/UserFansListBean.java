/*
 * Plain data holder for one user entry: four strings and an int fans count.
 */
package com.evrivex.pandaski.bean.userfansbean;

public class UserFansListBean {

   public String uid;
   public String pic;
   public String nickname;
   public String introduce;
   public int fans;
}
