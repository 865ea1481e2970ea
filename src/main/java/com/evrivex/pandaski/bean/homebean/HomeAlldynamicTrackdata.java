/*
 * Stores a set of track values and share texts, each behind a plain getter and setter with no
 * checks or conversion. Distances, times and the two maximums arrive as text, so callers must
 * parse them and handle null or non-numeric values themselves. The class implements neither
 * Serializable nor Parcelable, so it cannot be put into an Intent or Bundle as it is.
 */
package com.evrivex.pandaski.bean.homebean;

public class HomeAlldynamicTrackdata {

    /**
     * Every field starts null and stays null until its setter runs; nothing here supplies
     * defaults.
     */
    private String alldistance;
    private String skitime;
    private String addtime;
    private String day;
    private String fallraisedis;
    private String skilifttimes;

    private String maxspeed;//最大速度
    private String maxslope;//最大落差

    /**
     * num and time have no type or unit in this code; they are opaque strings handed back
     * unchanged.
     */
    private String num;
    private String time;
    private String skiname;
    /**
     * Friendstitle, WeiboQQcontent and Wxcontent keep a capital first letter, and their setters
     * assign without this because the lower-case parameter names differ from the field names.
     */
    private String Friendstitle;
    private String WeiboQQcontent;
    private String Wxcontent;
    private String weather_font;
    private String weather_temperature;
    /**
     * The only field typed Object, so its getter returns whatever was stored.
     */
    private Object fallraisetimes;
    private String title;
    /**
     * content_weixin and content_weiboqq are separate fields from Wxcontent and WeiboQQcontent;
     * setting one pair leaves the other pair untouched.
     */
    private String content_weixin;
    private String content_weiboqq;
    private String trackurl;

    public String getMaxspeed() {
        return maxspeed;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public String getMaxslope() {
        return maxslope;
    }

    public void setMaxslope(String maxslope) {
        this.maxslope = maxslope;
    }

    public String getDay() {
        return day;
    }
    public void setDay(String day) {
        this.day = day;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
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

    public String getFallraisedis() {
        return fallraisedis;
    }

    public void setFallraisedis(String fallraisedis) {
        this.fallraisedis = fallraisedis;
    }

    /**
     * Returns the stored object unchanged; a wrong type shows up only as a ClassCastException at
     * the caller's cast.
     */
    public Object getFallraisetimes() {
        return fallraisetimes;
    }

    public void setFallraisetimes(Object fallraisetimes) {
        this.fallraisetimes = fallraisetimes;
    }

    public String getSkilifttimes() {
        return skilifttimes;
    }

    public void setSkilifttimes(String skilifttimes) {
        this.skilifttimes = skilifttimes;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFriendstitle() {
        return Friendstitle;
    }

    public void setFriendstitle(String friendstitle) {
        Friendstitle = friendstitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWxcontent() {
        return Wxcontent;
    }

    public void setWxcontent(String wxcontent) {
        Wxcontent = wxcontent;
    }

    public String getWeiboQQcontent() {
        return WeiboQQcontent;
    }

    public void setWeiboQQcontent(String weiboQQcontent) {
        WeiboQQcontent = weiboQQcontent;
    }

    public String getSkiname() {
        return skiname;
    }

    public void setSkiname(String skiname) {
        this.skiname = skiname;
    }

    public String getAlldistance() {
        return alldistance;
    }

    public void setAlldistance(String alldistance) {
        this.alldistance = alldistance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSkitime() {
        return skitime;
    }

    public void setSkitime(String skitime) {
        this.skitime = skitime;
    }

    /**
     * Returned exactly as stored; no URL format is checked here.
     */
    public String getTrackurl() {
        return trackurl;
    }

    public void setTrackurl(String trackurl) {
        this.trackurl = trackurl;
    }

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
}
