/*
 * A serializable bean holding one ski track's summary as strings, plus three lists for the track's
 * points, fall segments and lift segments. Numeric values such as distances, speeds, altitudes and
 * times are stored as text, so callers parse them themselves; most start as "0", which parses to
 * zero. The two point-summary strings start as "[]", and equipment, manufacturer, system_version,
 * session and time_stamp start as null. Beyond plain getters and setters the class holds no logic,
 * no validation and no link between the string summaries and the lists.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹数据
 */
public class TrackData implements Serializable {
    /**
     * Trackid and ID are two independent fields with their own accessors, and both default to "0";
     * nothing here keeps them in step.
     */
    private String Trackid = "0"; //轨迹id
    private String ID = "0";
    private String user_id = "0";  //	用户id
    private String boardtype = "0";  //单板双板
    private String starttime = "0";  //	开始时间
    private String endtime = "0";  //	结束时间
    private String startlatitude  = "0"; //	开始坐标
    private String startlongitude  = "0";
    private String endlatitude  = "0"; //	结束坐标
    private String endlongitude  = "0";
    /**
     * Distances, speeds, altitudes and slopes are strings, so Float.parseFloat on the "0" default
     * yields 0.0, but a value set to non-numeric text will fail to parse in the caller.
     */
    private String distance  = "0"; //	总距离
    private String skiDistance  = "0"; //	滑雪距离
    private String maxspeed  = "0"; //	最大速度
    private String minspeed  = "0"; //	最小速度
    private String maxaltitude  = "0"; //	最大海拔
    private String minaltitude  = "0"; //	最小海拔
    private String addtime = "0";  //	添加时间
    private String maxslope  = "0"; //	最大坡度
    private String minslope  = "0"; //	最小坡度
    private String fallraisedis  = "0"; //摔倒爬坡距离
    private String maxfallraisedis  = "0"; //最大摔倒爬坡距离
    private String skilifttimes  = "0"; //滑雪缆车
    /**
     * fallraisePoints and skiliftPoints default to the text "[]" rather than "0", and are stored
     * apart from fallArray and skiliftArray; setting one does not update the other.
     */
    private String fallraisePoints  = "[]"; //	摔倒爬坡时间
    private String skiliftPoints  = "[]"; //	滑雪缆车时间
    private String fallraisetimes  = "0"; //摔倒次数
    private String time  = "0"; //	运行时间
    private String skiTime  = "0"; //	滑雪时间
    private String skiAverageSpeed  = "0"; //	速度
    private String skifieldname  = "0"; //	滑雪场名称
    /**
     * equipment, manufacturer, system_version and session have no initializer, so their getters
     * return null until set, unlike the "0" defaults above.
     */
    private String equipment;  //设备id
    private String manufacturer;  //设备厂商
    private String appid = "0";  //	应用id
    private String daytime  = "0";  //	雪天
    private String system_version;  //	系统版本
    private String session;  //	会话id

    /**
     * Both flags are "0"/"1" strings as the inline comments say, but the setters accept any text,
     * so callers comparing against "1" treat every other value as not finished or not uploaded.
     */
    private String isTerminate = "0";  //	0未结束   1结束
    private String isuploadserver = "0";  //	0未上传服务器   1已上传

    /**
     * The lists start empty rather than null, and each getter hands out the live list, so a caller
     * can add entries directly without calling the setter.
     */
    private List<TrackDataEPosition> points = new ArrayList<>();  //轨迹点
    private List<TrackDataFallArray> fallArray = new ArrayList<>();  //摔倒数组
    private List<TrackDataSkiliftArray> skiliftArray = new ArrayList<>();  //缆车数组

    public String getAddtime() {
        return this.addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getEquipment() {
        return this.equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getSession() {
        return this.session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * time_stamp is declared further down, which Java allows; it has no initializer, so this
     * returns null until setTime_stamp is called.
     */
    public String getTime_stamp() {
        return this.time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    private String time_stamp;  //	时间戳

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getStartlatitude() {
        return startlatitude;
    }

    public void setStartlatitude(String startlatitude) {
        this.startlatitude = startlatitude;
    }

    public String getEndlatitude() {
        return endlatitude;
    }

    public void setEndlatitude(String endlatitude) {
        this.endlatitude = endlatitude;
    }

    public String getStartlongitude() {
        return startlongitude;
    }

    public void setStartlongitude(String startlongitude) {
        this.startlongitude = startlongitude;
    }

    public String getEndlongitude() {
        return endlongitude;
    }

    public void setEndlongitude(String endlongitude) {
        this.endlongitude = endlongitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSkiDistance() {
        return skiDistance;
    }

    public void setSkiDistance(String skiDistance) {
        this.skiDistance = skiDistance;
    }

    public String getMaxspeed() {
        return maxspeed;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public String getMinspeed() {
        return minspeed;
    }

    public void setMinspeed(String minspeed) {
        this.minspeed = minspeed;
    }

    public String getMaxaltitude() {
        return maxaltitude;
    }

    public void setMaxaltitude(String maxaltitude) {
        this.maxaltitude = maxaltitude;
    }

    public String getMinaltitude() {
        return minaltitude;
    }

    public void setMinaltitude(String minaltitude) {
        this.minaltitude = minaltitude;
    }

    public String getMaxslope() {
        return maxslope;
    }

    public void setMaxslope(String maxslope) {
        this.maxslope = maxslope;
    }

    public String getMinslope() {
        return minslope;
    }

    public void setMinslope(String minslope) {
        this.minslope = minslope;
    }

    public String getFallraisedis() {
        return fallraisedis;
    }

    public void setFallraisedis(String fallraisedis) {
        this.fallraisedis = fallraisedis;
    }

    public String getSkilifttimes() {
        return skilifttimes;
    }

    public void setSkilifttimes(String skilifttimes) {
        this.skilifttimes = skilifttimes;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBoardtype() {
        return "1";
    }

    public void setBoardtype(String boardtype) {
        this.boardtype = boardtype;
    }

    public String getSkifieldname() {
        return skifieldname;
    }

    public void setSkifieldname(String skifieldname) {
        this.skifieldname = skifieldname;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getIsTerminate() {
        return isTerminate;
    }

    public void setIsTerminate(String isTerminate) {
        this.isTerminate = isTerminate;
    }

    public String getIsuploadserver() {
        return isuploadserver;
    }

    public void setIsuploadserver(String isuploadserver) {
        this.isuploadserver = isuploadserver;
    }

    public String getFallraisePoints() {
        return fallraisePoints;
    }

    public void setFallraisePoints(String fallraisePoints) {
        this.fallraisePoints = fallraisePoints;
    }

    public String getSkiliftPoints() {
        return skiliftPoints;
    }

    public void setSkiliftPoints(String skiliftPoints) {
        this.skiliftPoints = skiliftPoints;
    }

    /**
     * getUid and setUid read and write the user_id field; there is no accessor under the field's
     * own name.
     */
    public String getUid() {
        return user_id;
    }

    public void setUid(String user_id) {
        this.user_id = user_id;
    }


    public List<TrackDataEPosition> getPoints() {
        return points;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getPoints; passing null replaces the empty default with null.
     */
    public void setPoints(List<TrackDataEPosition> points) {
        this.points = points;
    }



    public String getSkiTime() {
        return skiTime;
    }

    public void setSkiTime(String skiTime) {
        this.skiTime = skiTime;
    }

    public String getSkiAverageSpeed() {
        return skiAverageSpeed;
    }

    public void setSkiAverageSpeed(String skiAverageSpeed) {
        this.skiAverageSpeed = skiAverageSpeed;
    }

    public String getMaxfallraisedis() {
        return maxfallraisedis;
    }

    public void setMaxfallraisedis(String maxfallraisedis) {
        this.maxfallraisedis = maxfallraisedis;
    }

    public List<TrackDataFallArray> getFallArray() {
        return fallArray;
    }

    public void setFallArray(List<TrackDataFallArray> fallArray) {
        this.fallArray = fallArray;
    }

    public List<TrackDataSkiliftArray> getSkiliftArray() {
        return skiliftArray;
    }

    public void setSkiliftArray(List<TrackDataSkiliftArray> skiliftArray) {
        this.skiliftArray = skiliftArray;
    }

    public String getTrackid() {
        return Trackid;
    }

    public void setTrackid(String trackid) {
        this.Trackid = trackid;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFallraisetimes() {
        return fallraisetimes;
    }

    public void setFallraisetimes(String fallraisetimes) {
        this.fallraisetimes = fallraisetimes;
    }

    /**
     * 设置厂商
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer =  manufacturer;
    }
    /**
     * 获取厂商
     */
    public String getManufacturer() {
        return this.manufacturer;
    }
}
