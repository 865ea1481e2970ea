/*
 * Detail record for one topic, mixing string fields with an int category and is_good, a list of
 * AlldynamicItemUserPicsBean, and a HomeAlldynamicItemBean sender.
 */
package com.evrivex.pandaski.bean.dynamicdetailbean;

import com.evrivex.pandaski.bean.dynamicbean.AlldynamicItemUserPicsBean;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicItemBean;

import java.util.List;

public class DynamicDetailData {
    public String id;
    public String title;
    public String introduce;
    public int category;
    public String img;
    public String type;
    public String x_coord;
    public String y_coord;
    public String theme;
    public String themeid;
    public String send_time;
    public String uid;
    public String clubid;
    public String club_name;
    public String top;
    public String ski_name;
    public String ski_id;
    public int is_good;
    public String good_num;
    public String comment_num;
    public String crowd_eval;
    public String snow_eval;
    public String tota_eval;
    public String tname_id;
    /**
     * Declared as Object, so it carries whatever value is assigned, and callers must check its
     * runtime type before casting it to anything more specific.
     */
    public Object trackdata;
    public List<AlldynamicItemUserPicsBean> user_pics;
    public HomeAlldynamicItemBean send_user;
    public String share_num;

}
