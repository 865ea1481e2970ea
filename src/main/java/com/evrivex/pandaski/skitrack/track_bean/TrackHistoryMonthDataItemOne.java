/*
 * Serializable summary of one history entry, holding total distance, time, top speed and top slope
 * as strings. trackHistorySpecialAdapter reads only alldistance, which it uses for a group
 * header's distance text.
 */
package com.evrivex.pandaski.skitrack.track_bean;

import java.io.Serializable;

public class TrackHistoryMonthDataItemOne implements Serializable {
    /**
     * Passed unchanged to setText, so any unit or formatting must already be part of the string.
     */
    private   String alldistance;
    private   String time;
    private   String maxspeed;
    private   String maxslope;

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
}
