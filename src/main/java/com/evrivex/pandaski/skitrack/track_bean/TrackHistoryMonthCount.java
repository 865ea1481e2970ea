package com.evrivex.pandaski.skitrack.track_bean;

/**
 * One bar of the history chart: its label (month, week or day) and its value as text.
 */
public class TrackHistoryMonthCount {
    private String month;
    private String num;

    public String getMonth() {
        return month;
    }

    public String getNum() {
        return num;
    }
}
