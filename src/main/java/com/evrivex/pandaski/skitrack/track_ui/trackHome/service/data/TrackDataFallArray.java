/*
 * A serializable bean for one fall segment of a track, holding its index, start and end times,
 * fall-raise distance, slope, ski time, ski distance and maximum speed as strings. Every field
 * starts as null, unlike TrackData's "0" defaults, so readers must handle null before parsing.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data;

import java.io.Serializable;

/**
 * Implements Serializable, which lets it sit inside TrackData's fallArray when a TrackData is
 * serialized with Java serialization.
 */
public class TrackDataFallArray implements Serializable {
    /**
     * The index is kept as text, so ordering by it needs parsing; a plain string comparison puts
     * "10" before "2".
     */
    private String index;
    private String starttime;
    private String endtime;
    private String fallraisedis;
    private String slope;
    private String skitime;
    private String skidistance;
    private String maxspeed;

    public String getMaxspeed() {
        return this.maxspeed;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getFallraisedis() {
        return this.fallraisedis;
    }

    public void setFallraisedis(String fallraisedis) {
        this.fallraisedis = fallraisedis;
    }

    public String getSkitime() {
        return this.skitime;
    }

    public void setSkitime(String skitime) {
        this.skitime = skitime;
    }

    public String getSkidistance() {
        return this.skidistance;
    }

    public void setSkidistance(String skidistance) {
        this.skidistance = skidistance;
    }

    public String getSlope() {
        return this.slope;
    }

    public void setSlope(String slope) {
        this.slope = slope;
    }
}
