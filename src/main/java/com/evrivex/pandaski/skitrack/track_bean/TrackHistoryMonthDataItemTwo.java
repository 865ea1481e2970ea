/*
 * Serializable record for one day of a history entry, stored in TrackHistoryMonthData's everyday
 * list and shown as one child row by trackHistorySpecialAdapter. The adapter reads day, skiname,
 * alldistance, maxspeed and fallraisetimes, while skiday, time, skitime and starttime are carried
 * but not read there. Every value is a String, stored exactly as given.
 */
package com.evrivex.pandaski.skitrack.track_bean;

import java.io.Serializable;

public class TrackHistoryMonthDataItemTwo implements Serializable {

    private  String skiday;
    private  String day;

    private  String alldistance;
    private  String time;
    private  String skitime;
    private  String starttime;

    /**
     * The adapter places this value between a leading icon character and the km/h unit, so any
     * unit included here would appear twice.
     */
    private  String maxspeed;
    private  String skiname;

    public String getMaxspeed() {
        return maxspeed;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public String getFallraisetimes() {
        return fallraisetimes;
    }

    public void setFallraisetimes(String fallraisetimes) {
        this.fallraisetimes = fallraisetimes;
    }

    /**
     * Declared after its accessors, which Java allows. The adapter shows this value followed by a
     * count suffix.
     */
    private  String fallraisetimes;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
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

    public String getSkiday() {
        return skiday;
    }

    public void setSkiday(String skiday) {
        this.skiday = skiday;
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

    public String getSkiname() {
        return skiname;
    }

    public void setSkiname(String skiname) {
        this.skiname = skiname;
    }
}
