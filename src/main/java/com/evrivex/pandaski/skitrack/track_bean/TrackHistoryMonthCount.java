package com.evrivex.pandaski.skitrack.track_bean;

import java.io.Serializable;

/**
 * One bar of the history chart: its label (month, week or day) and its value as text.
 */
public class TrackHistoryMonthCount implements Serializable {
    private String month;
    private String num;

    public String getMonth() {
        return month;
    }

    public String getNum() {
        return num;
    }
}
