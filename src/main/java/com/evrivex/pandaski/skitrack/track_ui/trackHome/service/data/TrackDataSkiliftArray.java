package com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data;

import java.io.Serializable;

/**
 * One lift ride: its index and its start and end times (seconds), all as Strings. It is
 * Serializable because it is serialized inside TrackData's skiliftArray list.
 */
public class TrackDataSkiliftArray implements Serializable {
    private String index;
    private String starttime;
    private String endtime;

    public void setIndex(String index) {
        this.index = index;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
