/*
 * Flat record of one dynamic list entry: mostly string fields, a nested AlldynamicItemBean sender,
 * and lists of AlldynamicItemUserPicsBean and AlldynamicItemIntreBean.
 */
package com.evrivex.pandaski.bean.dynamicbean;

import java.util.List;

public class AlldynamicListBean {
    public String id;
    public String title;
    public String introduce;
    public String img;
    public String url;
    public String type;
    public String x_coord;
    public String y_coord;
    public String theme;
    public String themeid;
    public String send_time;
    public String uid;
    public String tname;
    public String clubid;
    public String top;
    public String rank;
    public String is_panda;
    public AlldynamicItemBean send_user;
    public List<AlldynamicItemUserPicsBean> user_pics;
    public List<AlldynamicItemIntreBean> intre;
    public String crowd_eval;
    public String snow_eval;
    public String tota_eval;
    public String against;
    /**
     * Only is_good, good_num and comment_num are ints here. is_mp4 and category stay strings,
     * unlike the int category and string good_num in DynamicDetailData, so code moving values
     * between the two types must convert them.
     */
    public int is_good;
    public int good_num;
    public int comment_num;
    public String is_mp4;
    public String category;
    public String tname_id;
    public String ski_name;
    public String ski_id;
    public String video_url;

}
