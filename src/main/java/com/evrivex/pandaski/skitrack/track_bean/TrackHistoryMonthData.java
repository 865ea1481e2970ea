/*
 * Serializable bean for one entry of a history list. Apart from a nested summary and a list of
 * per-day records, every field is a String. trackHistorySpecialAdapter reads month, year and
 * summary for a group header and walks everyday for that group's children. The remaining fields
 * match those of TrackHistoryMonthDataItemTwo and are not read by the adapter. Each getter returns
 * the stored reference, and each setter replaces it without validation.
 */
package com.evrivex.pandaski.skitrack.track_bean;

import java.io.Serializable;
import java.util.List;

public class TrackHistoryMonthData implements Serializable {
    private    String skiday;
    private   String skiname;

    /**
     * Shown as text in a group header next to year, so the string is displayed exactly as it was
     * stored.
     */
    private   String month;
    private   String year;
    private   String starttime;
 private    String day;

    private   String alldistance;
    private   String time;
    private   String skitime;

    private   String maxspeed;
    private   String maxslope;
    private   String fallraisetimes;
    /**
     * The adapter's group view reads its distance text from here, so it must be set before the
     * entry is shown as a group header.
     */
    private TrackHistoryMonthDataItemOne summary;

    /**
     * Its size is the adapter's child count for this group, and each element backs one child row,
     * so it must be non-null whenever the entry is used as a group.
     */
    private List<TrackHistoryMonthDataItemTwo> everyday;

    public String getSkiday() {
        return skiday;
    }

    public void setSkiday(String skiday) {
        this.skiday = skiday;
    }

    public String getSkiname() {
        return skiname;
    }

    public void setSkiname(String skiname) {
        this.skiname = skiname;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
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

    public TrackHistoryMonthDataItemOne getSummary() {
        return summary;
    }

    public void setSummary(TrackHistoryMonthDataItemOne summary) {
        this.summary = summary;
    }

    public List<TrackHistoryMonthDataItemTwo> getEveryday() {
        return everyday;
    }

    public void setEveryday(List<TrackHistoryMonthDataItemTwo> everyday) {
        this.everyday = everyday;
    }

    public String getFallraisetimes() {
        return fallraisetimes;
    }

    public void setFallraisetimes(String fallraisetimes) {
        this.fallraisetimes = fallraisetimes;
    }
}
