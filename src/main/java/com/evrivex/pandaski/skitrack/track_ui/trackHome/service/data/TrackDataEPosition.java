/*
 * A mutable track point passed between the parts of the tracking code. The Parcel constructor and
 * writeToParcel copy its eight fields one by one in a fixed order, and CREATOR rebuilds the point
 * on the receiving side. The setters let callers such as the smoothing filter overwrite latitude,
 * longitude and altitude in place.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One track point. timestamp is in seconds; tid is the track it belongs to and id its row id in
 * the TrackPoints table. Serializable for TrackData's points list, Parcelable for the
 * "trackdataPoints" broadcast.
 */
public class TrackDataEPosition implements Parcelable, Serializable {
    private int id;
    private int tid;
    private double latitude;
    private double longitude;
    private double altitude;
    private double speed;
    private long timestamp;
    private float accuracy;

    /**
     * All fields start at zero.
     */
    public TrackDataEPosition() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected TrackDataEPosition(Parcel in) {
        id = in.readInt();
        tid = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        speed = in.readDouble();
        timestamp = in.readLong();
        accuracy = in.readFloat();
    }

    /**
     * Android looks this field up by name to rebuild points from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<TrackDataEPosition> CREATOR = new Creator<TrackDataEPosition>() {
        @Override
        public TrackDataEPosition createFromParcel(Parcel in) {
            return new TrackDataEPosition(in);
        }

        @Override
        public TrackDataEPosition[] newArray(int size) {
            return new TrackDataEPosition[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here must match the Parcel constructor field for field. A field
        // added or moved on one side only makes every later read take the wrong bytes.
        dest.writeInt(id);
        dest.writeInt(tid);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeDouble(speed);
        dest.writeLong(timestamp);
        dest.writeFloat(accuracy);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Value is in degrees, since the smoothing filter converts it with Math.toRadians; the filter
     * replaces the raw value with the averaged one.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
