/*
 * Holds the texts, links and ski-session figures of one share, with one getter and one setter per
 * field and no other logic. Every field is a String except canShare, which is an int. Because the
 * class is Serializable and holds only these types, a whole instance can pass through Java
 * serialization, for example as an Intent extra.
 */
package com.evrivex.pandaski.share;

import java.io.Serializable;

/**
 * 分享的数据
 */
public class ShareDataBean implements Serializable {

    /**
     * The first four fields are per-platform title and content texts. Each stays null until its
     * own setter runs.
     */
    private String WeiboQQcontent;
    private String Wxtitle;
    private String Wxcontent;
    private String Friendstitle;

    public String getWxtitle() {
        return Wxtitle;
    }

    public void setWxtitle(String wxtitle) {
        Wxtitle = wxtitle;
    }

    public String getWxcontent() {
        return Wxcontent;
    }

    public void setWxcontent(String wxcontent) {
        Wxcontent = wxcontent;
    }

    public String getFriendstitle() {
        return Friendstitle;
    }

    public void setFriendstitle(String friendstitle) {
        Friendstitle = friendstitle;
    }

    public String getWeiboQQcontent() {
        return WeiboQQcontent;
    }

    public void setWeiboQQcontent(String weiboQQcontent) {
        WeiboQQcontent = weiboQQcontent;
    }

    private String desc ;
    private String timeline ;
    private String imgUrl ;
    private String link ;
    /**
     * Speed, slope, time, distance, day count and lap count are stored as text exactly as given.
     * No unit conversion, rounding or number check happens here, so a caller that needs arithmetic
     * must parse the values itself.
     */
    private String maxspeed ; //最大速度
    private String skiname ;//滑雪场名
    private String maxslope ;//最大倾角
    private String skitime ;//滑雪时间
    private String time ; //记录时间
    private String alldistance ;//总里程
    private String day ;//天数
    private String weather_font ;//天气描述
    private String weather_temperature ; //温度描述
    private String num ;//滑行圈数
    private String city ;//城市
    /**
     * canShare is the only primitive field: it reads 0 before setCanShare is called, while every
     * String field reads null.
     */
    private int canShare; //是否分享
    /**
     * Kept as a String rather than a boolean, so callers compare it against whatever text the data
     * carries; nothing here interprets it.
     */
    private String is_me; //是否是当前登录账号的分享

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMaxspeed() {
        return maxspeed;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public String getSkiname() {
        return skiname;
    }

    public void setSkiname(String skiname) {
        this.skiname = skiname;
    }

    public String getMaxslope() {
        return maxslope;
    }

    public void setMaxslope(String maxslope) {
        this.maxslope = maxslope;
    }

    public String getSkitime() {
        return skitime;
    }

    public void setSkitime(String skitime) {
        this.skitime = skitime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlldistance() {
        return alldistance;
    }

    public void setAlldistance(String alldistance) {
        this.alldistance = alldistance;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeather_font() {
        return weather_font;
    }

    public void setWeather_font(String weather_font) {
        this.weather_font = weather_font;
    }

    public String getWeather_temperature() {
        return weather_temperature;
    }

    public void setWeather_temperature(String weather_temperature) {
        this.weather_temperature = weather_temperature;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * These three fields, like title, content_weixin, content_weiboqq and url below, are declared
     * between the accessors. Where a field sits in the class has no effect on behaviour.
     */
    private String fallraisedis;
    private String fallraisetimes;
    private String skilifttimes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getContent_weixin() {
        return content_weixin;
    }

    public void setContent_weixin(String content_weixin) {
        this.content_weixin = content_weixin;
    }

    public String getContent_weiboqq() {
        return content_weiboqq;
    }

    public void setContent_weiboqq(String content_weiboqq) {
        this.content_weiboqq = content_weiboqq;
    }

    /**
     * content_weixin and content_weiboqq are stored separately from Wxcontent and WeiboQQcontent
     * above, and a value set through one pair is not visible through the other. For example,
     * setWxcontent("a") leaves getContent_weixin() returning null.
     */
    private String content_weixin;
    private String content_weiboqq;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * url is a separate field from link; neither accessor reads or writes the other.
     */
    private String url;

    public String getFallraisedis() {
        return fallraisedis;
    }

    public void setFallraisedis(String fallraisedis) {
        this.fallraisedis = fallraisedis;
    }

    public String getFallraisetimes() {
        return fallraisetimes;
    }

    public void setFallraisetimes(String fallraisetimes) {
        this.fallraisetimes = fallraisetimes;
    }

    public String getSkilifttimes() {
        return skilifttimes;
    }

    public void setSkilifttimes(String skilifttimes) {
        this.skilifttimes = skilifttimes;
    }

    public int getCanShare() {
        return canShare;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
    }

    public String getIs_me() {
        return is_me;
    }

    public void setIs_me(String is_me) {
        this.is_me = is_me;
    }
}
