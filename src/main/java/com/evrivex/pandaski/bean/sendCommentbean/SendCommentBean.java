/*
 * One posted comment with its author, ski area, text, send time, coordinates and comment count;
 * uid, ski_id and tota_eval are ints here.
 */
package com.evrivex.pandaski.bean.sendCommentbean;

public class SendCommentBean {
    public int uid;
    public int ski_id;
    public String pic;
    public String id;
    public String nickname;
    public String send_time; // 评论发布时间
    public String introduce; // 发布内容
    public String y_coord;
    public String x_coord;
    public int tota_eval; // 评论数量

}
