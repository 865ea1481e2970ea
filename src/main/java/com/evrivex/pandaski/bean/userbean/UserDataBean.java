package com.evrivex.pandaski.bean.userbean;

import java.io.Serializable;

/**
 * Stored inside UserCenter, so any new field must be serializable or transient.
 */
public class UserDataBean implements Serializable {
    public String id;
    public int reg_integral;
    public String clubid;
    public String invite_code;
    /**
     * A String here but an int in SaveUserDataBean.
     */
    public String invite_integral;
    public String nickname;
    public String weibo;
    public String mobile;//手机号
    /**
     * An int, so the date is not text.
     */
    public int birthday;//年月日
    public String sex;//性别0未知，1男、2女
    public String area;//地区
    public String qq;
    public String weixin;
    public String station_news;//私信通知
    public String good_news;//点赞通知
    public String topic_news;//讨论通知
    public String pic;
    public String back_pic;//背景图片
    public String preference;//擅长
    public String money; // 余额
    public int ski_num; // 发布
    public String skill; //技能
    public String status; // 状态
    public int ski_age; // 滑雪时间
    public String introduce; // 介绍
    public String integral; // 累计积分
    public int topic_count; // 话题条数
    public String userType; // 1 普通用户  2教练 5 讨论 6教练直接跳雪迷

    //user_center
    public String disturb; // 免打扰  0否 1是
    /**
     * Flags are "0" or "1" Strings; compare with equals.
     */
    public String nolook; // 不看他  0否 1是
    public String nolookme; // 不让他看我  0否 1是
    public String fans_count; // 粉丝数
    public String attention_count; // 关注数
    public String good; // 获赞数
    public String eval; // 评论数

    //抽奖
    public String lottery_button;
    public String lottery_backgroundimg;
    public int lottery_id;
    /**
     * Starts at -1 rather than the int default 0, so an unset result differs from a result of 0.
     */
    public int lottery_result = -1;

    //订单
    public int not_pay_order;
}
