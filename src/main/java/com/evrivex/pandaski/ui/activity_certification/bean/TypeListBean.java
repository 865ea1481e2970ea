package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question category: id (sent as Qtype), name and question count.
 */
public class TypeListBean implements Parcelable {
    private String id;
    private String name;
    private String num;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected TypeListBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        num = in.readString();
    }

    public static final Creator<TypeListBean> CREATOR = new Creator<TypeListBean>() {
        @Override
        public TypeListBean createFromParcel(Parcel in) {
            return new TypeListBean(in);
        }

        @Override
        public TypeListBean[] newArray(int size) {
            return new TypeListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(num);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
