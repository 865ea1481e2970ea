/*
 * One dynamic entry, with its date split into separate year, month and day Strings alongside a
 * send_time String.
 */
package com.evrivex.pandaski.bean.useralldynamicbean;

public class UserDynamicDate {
    public String id; // 日志id
    public String title; // 标题
    public String img; // 图片
    public String year;
    public String month;
    public String day;
    public String type;
    public String content;
    public String tag;
    public String send_time;
    public String price;
    public String tname;


}
