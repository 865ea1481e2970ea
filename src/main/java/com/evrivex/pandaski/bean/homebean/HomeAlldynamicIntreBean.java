/*
 * Parcelable and Serializable type with no fields. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so a parceled entry comes back as a new empty instance.
 */
package com.evrivex.pandaski.bean.homebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Entry of a feed item's intre list. No field of it is read, so nothing is parceled.
 */
public class HomeAlldynamicIntreBean implements Parcelable, Serializable {

    public HomeAlldynamicIntreBean() {
    }

    protected HomeAlldynamicIntreBean(Parcel in) {
    }

    /**
     * CREATOR is the static field Android's Parcel looks up to rebuild instances. newArray only
     * sizes the array and leaves it filled with nulls.
     */
    public static final Parcelable.Creator<HomeAlldynamicIntreBean> CREATOR = new Parcelable.Creator<HomeAlldynamicIntreBean>() {
        @Override
        public HomeAlldynamicIntreBean createFromParcel(Parcel source) {
            return new HomeAlldynamicIntreBean(source);
        }

        @Override
        public HomeAlldynamicIntreBean[] newArray(int size) {
            return new HomeAlldynamicIntreBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
