/*
 * Record of one discussion entry, gathering its theme, sender, content, counts held as strings, an
 * int is_good, and lists of DiscussGoodsPersonBean and DiscussImagesBean.
 */
package com.evrivex.pandaski.bean.discussbean;

import java.util.List;

public class DiscussDataBean {

    public DiscussThemeListBean themeList;
    public String discussid;
    public String goodsnum;
    public int is_good;
    public String title;
    public DiscussSendUserBean send_user;
    public String commentsnum;
    public String pageview;
    public String content;
    public List<DiscussGoodsPersonBean> goodsPerson;
    public List<DiscussImagesBean> images;

}
