/*
 * Holds a RankInfo and a list of RankList entries and can cross a Parcel, but only the list is
 * written and read.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RankBean implements Parcelable {
    private RankInfo info;
    private List<RankList> list;

    public RankInfo getInfo() {
        return info;
    }

    public void setInfo(RankInfo info) {
        this.info = info;
    }

    public List<RankList> getList() {
        return list;
    }

    public void setList(List<RankList> list) {
        this.list = list;
    }


    /**
     * Only list is restored, so info is null on a bean rebuilt from a Parcel.
     */
    private RankBean(Parcel in) {
        // Needs RankList.CREATOR to mirror writeTypedList; a list written as null comes back null.
        list = in.createTypedArrayList(RankList.CREATOR);
    }

    public static final Creator<RankBean> CREATOR = new Creator<RankBean>() {
        @Override
        public RankBean createFromParcel(Parcel in) {
            return new RankBean(in);
        }

        @Override
        public RankBean[] newArray(int size) {
            return new RankBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
