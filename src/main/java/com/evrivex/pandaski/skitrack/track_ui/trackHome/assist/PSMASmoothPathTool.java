package com.evrivex.pandaski.skitrack.track_ui.trackHome.assist;

import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataEPosition;

import java.util.LinkedList;

/**
 * Smoothing filter for live track points (position simple moving average). A point is refused
 * when it is not later than the last accepted one or when reaching it from there would need an
 * impossible speed (a GPS jump). An accepted point gets its latitude, longitude and altitude
 * replaced by the mean of its raw values and those of the points accepted just before it.
 * The caller makes a new instance for every fix, so the recent points are kept statically; a gap
 * of more than RESET_GAP seconds (a pause or a new recording) starts afresh.
 */
public class PSMASmoothPathTool {

    /**
     * Points averaged, the new one included.
     */
    private static final int WINDOW = 3;
    /**
     * Fastest believable movement between two fixes, in m/s (about 144 km/h).
     */
    private static final double MAX_SPEED = 40;
    /**
     * Seconds without an accepted point after which the history is dropped.
     */
    private static final long RESET_GAP = 60;

    /**
     * Raw values of the latest accepted points, oldest first: {timestamp, lat, lon, alt}.
     */
    private static final LinkedList<double[]> recent = new LinkedList<>();

    public boolean filterPos(TrackDataEPosition pos) {
        if (pos == null) {
            return false;
        }
        double[] raw = {pos.getTimestamp(), pos.getLatitude(), pos.getLongitude(), pos.getAltitude()};
        synchronized (recent) {
            if (!recent.isEmpty()) {
                double[] last = recent.getLast();
                double dt = raw[0] - last[0];
                if (dt <= 0) {
                    return false;
                }
                if (dt > RESET_GAP) {
                    recent.clear();
                } else if (distance(last[1], last[2], raw[1], raw[2]) / dt > MAX_SPEED) {
                    return false;
                }
            }
            recent.addLast(raw);
            while (recent.size() > WINDOW) {
                recent.removeFirst();
            }
            double lat = 0, lon = 0, alt = 0;
            for (double[] p : recent) {
                lat += p[1];
                lon += p[2];
                alt += p[3];
            }
            int n = recent.size();
            pos.setLatitude(lat / n);
            pos.setLongitude(lon / n);
            pos.setAltitude(alt / n);
        }
        return true;
    }

    /**
     * Great-circle distance in metres.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
