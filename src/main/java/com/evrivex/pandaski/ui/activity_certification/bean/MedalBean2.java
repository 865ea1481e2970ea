/*
 * Carries one medal between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the six fields in the same fixed order, so CREATOR can rebuild an equal copy on
 * the other side. name, pic, explain and day have setters; status and serial_number have getters
 * only.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One medal of the medal wall. status 1 means won; day is the day it was won.
 */
public class MedalBean2 implements Parcelable {
    private String name;
    private String pic;
    private String explain;
    private String day;
    private int status;
    private String serial_number;

    /**
     * Leaves every String null and status 0, which is not won, until the setters fill it in.
     */
    public MedalBean2() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected MedalBean2(Parcel in) {
        name = in.readString();
        pic = in.readString();
        explain = in.readString();
        day = in.readString();
        status = in.readInt();
        serial_number = in.readString();
    }

    public static final Creator<MedalBean2> CREATOR = new Creator<MedalBean2>() {
        @Override
        public MedalBean2 createFromParcel(Parcel in) {
            return new MedalBean2(in);
        }

        @Override
        public MedalBean2[] newArray(int size) {
            return new MedalBean2[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order, a field's type or the field count must be mirrored in the
        // Parcel constructor, or later fields read shifted values.
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(explain);
        dest.writeString(day);
        dest.writeInt(status);
        dest.writeString(serial_number);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public String getSerial_number() {
        return serial_number;
    }
}
