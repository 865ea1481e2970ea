/*
 * Full detail of one ski area, covering contacts, location, region, status, rank, opening times,
 * weather, slope and equipment lists, and tickets that reuse SkiListInfoBean. Every scalar field
 * is a String except distance, which is a float.
 */
package com.evrivex.pandaski.bean.skiinfobean;

import com.evrivex.pandaski.bean.skibean.SkiListInfoBean;

import java.util.List;

public class SkiInfoInfoBean {
    public String coachtel;
    public String id;
    public String name;
    public String img;
    public String x_coord;
    public String y_coord;
    public float distance;
    public String spnum;
    public String area;
    public String province;
    public String city;
    public String status;
    public String tel;
    public String rank;
    public String address;
    public String topic_num; //雪迷
    public String end_time;
    public String start_time;
    public SkiInfoInfoWeatherBean weather;
    public SkiInfoInfoSkiListBean ski_list;
    public List<SkiListInfoBean> ticket;
    public String recommend;
    public String skiIntro;
    public String inside;

}
