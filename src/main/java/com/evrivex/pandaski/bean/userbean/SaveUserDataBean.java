package com.evrivex.pandaski.bean.userbean;

/**
 * A user's saved profile, covering registration and invite points, contact handles, notification
 * settings, pictures, balance, skills and counts. It is close to UserDataBean, but here
 * invite_integral is an int, the class is not Serializable, and it adds eval_news and message
 * while lacking the user-center, lottery and order fields.
 */
public class SaveUserDataBean {
    public String id;
    public int reg_integral;
    public String clubid;
    public String invite_code;
    public int invite_integral;
    public String nickname;
    public String weibo;
    public String mobile;
    public int birthday;
    public String sex;
    public String area;
    public String qq;
    public String weixin;
    public String station_news;
    public String good_news;
    public String topic_news;
    public String eval_news;
    public String message;
    public String pic;
    public String back_pic;
    public String preference;//擅长
    public String money; // 余额
    public int ski_num; // 发布
    public String skill; //技能
    public String status;
    public int ski_age;
    public String introduce;
    public String integral;
    public int topic_count;
    public String userType; // 1 普通用户  2教练
}
