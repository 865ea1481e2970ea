package com.evrivex.pandaski.bean.themedetailbean;

import com.evrivex.pandaski.bean.discussbean.DiscussGoodsPersonBean;
import com.evrivex.pandaski.bean.discussbean.DiscussThemeListBean;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicItemBean;

import java.util.List;

/*
* 话题详情
*
* */
public class ThemeDetails {
    /**
     * Counts are Strings and must be parsed before arithmetic; is_good is an int flag.
     */
    public String discussid;//话题id
    public String title;//标题
    public String content;//内容
    public List<ThemeDetailsIma> images;//图片
    public String sendtime;//时间
    public String goodsnum;//点赞数
    public String commentsnum;//评论数
    public int is_good;//是否点赞 0 否 1 是
    public HomeAlldynamicItemBean send_user;//发布信息 用户详情
    /**
     * Keeps the server's order; nothing here sorts it.
     */
    public List<DiscussGoodsPersonBean> goodsPerson;       //点赞用户列表 按时间顺序排序
    public DiscussThemeListBean themeList; //回复列表
}
