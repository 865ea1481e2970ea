/*
 * Serializable holder for a track-history result. It holds the nowskiSeason string, a list of
 * seasons, a season summary, and three count/data list pairs for months, weeks and days. The week
 * and day pairs reuse the month types TrackHistoryMonthCount and TrackHistoryMonthData, so any of
 * the three data lists fits the list type that trackHistorySpecialAdapter accepts. The accessors
 * store and return the given objects directly, with no copying or checks, and a field that is
 * never set stays null.
 */
package com.evrivex.pandaski.skitrack.track_bean;

import java.io.Serializable;
import java.util.List;

public class TrackHistoryBean implements Serializable {
    private String nowskiSeason;

    /**
     * Java serialization writes every field with the bean, so the List instance placed here must
     * itself be serializable for the bean to serialize.
     */
    private  List<String>skiSeasonlist;

    private  TrackHistorySkiSeasonsummary skiSeasonsummary;

    private  List<TrackHistoryMonthCount>monthCount;
    private   List<TrackHistoryMonthData>monthData;

    /**
     * Week entries share the month element types, so a week entry carries exactly the same fields
     * as a month entry.
     */
    private   List<TrackHistoryMonthCount>weekCount;
    private   List<TrackHistoryMonthData>weekData;

    /**
     * Day entries also reuse the month types, so a single adapter or parser can handle all three
     * granularities.
     */
    private   List<TrackHistoryMonthCount>dayCount;
    private   List<TrackHistoryMonthData>dayData;

    public String getNowskiSeason() {
        return nowskiSeason;
    }

    public void setNowskiSeason(String nowskiSeason) {
        this.nowskiSeason = nowskiSeason;
    }

    public  List<String> getSkiSeasonlist() {
        return skiSeasonlist;
    }

    public void setSkiSeasonlist( List<String> skiSeasonlist) {
        this.skiSeasonlist = skiSeasonlist;
    }

    public TrackHistorySkiSeasonsummary getSkiSeasonsummary() {
        return skiSeasonsummary;
    }

    public void setSkiSeasonsummary(TrackHistorySkiSeasonsummary skiSeasonsummary) {
        this.skiSeasonsummary = skiSeasonsummary;
    }

    public  List<TrackHistoryMonthCount> getMonthCount() {
        return monthCount;
    }

    public void setMonthCount( List<TrackHistoryMonthCount> monthCount) {
        this.monthCount = monthCount;
    }

    public List<TrackHistoryMonthData> getMonthData() {
        return monthData;
    }

    public void setMonthData(List<TrackHistoryMonthData> monthData) {
        this.monthData = monthData;
    }

    public List<TrackHistoryMonthCount> getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(List<TrackHistoryMonthCount> weekCount) {
        this.weekCount = weekCount;
    }

    public List<TrackHistoryMonthData> getWeekData() {
        return weekData;
    }

    public void setWeekData(List<TrackHistoryMonthData> weekData) {
        this.weekData = weekData;
    }

    public List<TrackHistoryMonthCount> getDayCount() {
        return dayCount;
    }

    public void setDayCount(List<TrackHistoryMonthCount> dayCount) {
        this.dayCount = dayCount;
    }

    public List<TrackHistoryMonthData> getDayData() {
        return dayData;
    }

    public void setDayData(List<TrackHistoryMonthData> dayData) {
        this.dayData = dayData;
    }
}
