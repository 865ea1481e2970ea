/*
 * One points record with its id, time, gain-or-use status, amount, type, title and detail, all
 * stored as Strings.
 */
package com.evrivex.pandaski.bean.userbean;

public class UserIntegralList {

    public String id;
    public String ctime;
    public String status; // 2获得积分 1使用积分
    public String integral_change; // 积分相关
    public String type; // 类型
    public String title;
    public String remark; // 详情


}
