/*
 * Pairs one map-SDK location fix with the track position built from it. Both are final fields, set
 * once by the constructor and never reassigned.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.event;

import com.amap.api.location.AMapLocation;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataEPosition;

public class LocationEvent {


    private final AMapLocation mapLocation;
    private final TrackDataEPosition trackDataEPosition;

    public LocationEvent(AMapLocation mapLocation, TrackDataEPosition trackDataEPosition) {
        this.mapLocation = mapLocation;
        this.trackDataEPosition = trackDataEPosition;
    }
}
