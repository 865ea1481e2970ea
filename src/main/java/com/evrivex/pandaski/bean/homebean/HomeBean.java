/*
 * Collects one home page response: a page count, the weather, the lottery, and lists of banners,
 * feed entries, activities, themes, headlines, tickets and tags. All fields are public and stay
 * null until filled.
 */
package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    /**
     * Stays 0 when not set.
     */
    public int total_page;
    public List<HomeBannerBean> index;
    public List<HomeAlldynamicBean> video;//视频列表
    public List<HomeAlldynamicBean> dynamic;
    public List<HomeAlldynamicBean> attention;//关注
    public List<HomeAlldynamicBean> recommended;//推荐
    public HomeWeather weather;
    public List<HomeActiveBean> active; //滑雪活动
    public List<HomeThemeBean> theme; //活动话题
    public List<HomeHeadLineBean> headline; //精选滑圈头条数据
    public List<HomeTicketBean> ticket; //滑圈内部抢票数据
    public List<HomeAlldynamicBean> alldynamic; //所有滑圈网页（包括我）
    public List<HomeTagBean> tag;//话题标签
    public HomeLotteryBean lottery;//抽奖


public HomeBean() {
    }



}
