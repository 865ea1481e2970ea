package com.evrivex.pandaski.bean.themedetailbean;

/**
 * The send fields name the author and the to fields the addressed user and content.
 */
public class ThemeDetailsEvalList {
    public String contentid; //eval
    public String sendUserid; //uid
    public String sendUsername; //nikename
    public String status; //0
    public String toUsername; //nikename
    public String toContent;//eval_content
    public String toUserid;   //uid
    public String toContentid;//eval
    public String evalContent; //评论内容
    public String evalGoodsnum;//点赞数
    public String evalTime; //评论时间
    /**
     * An int flag, while evalGoodsnum is a String.
     */
    public int is_good;//是否点赞 0 否 1 是
}
