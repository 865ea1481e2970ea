/*
 * One news post in a ski area detail, with the same fields as SendCommentBean except that uid,
 * ski_id and tota_eval are Strings here.
 */
package com.evrivex.pandaski.bean.skiinfobean;

public class SkiInfoNewsBean {
    public String id;
    public String nickname;
    public String pic;
    public String uid;
    public String send_time; // 评论发布时间
    public String introduce; // 发布内容
    public String x_coord;
    public String y_coord;
    public String ski_id;
    public String tota_eval; // 评论数量

}
