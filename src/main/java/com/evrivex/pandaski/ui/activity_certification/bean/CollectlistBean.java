/*
 * Carries two counts kept as strings and a list of TypeListBean, and can cross a Parcel; the
 * private constructor and writeToParcel must handle the same three values in the same order.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollectlistBean implements Parcelable {
    private String all_num;
    private String new_num;
    private List<TypeListBean> type;

    private CollectlistBean(Parcel in) {
        all_num = in.readString();
        new_num = in.readString();
        // Pairs with writeTypedList below and needs TypeListBean.CREATOR; a list written as null
        // comes back null.
        type = in.createTypedArrayList(TypeListBean.CREATOR);
    }

    public static final Creator<CollectlistBean> CREATOR = new Creator<CollectlistBean>() {
        @Override
        public CollectlistBean createFromParcel(Parcel in) {
            return new CollectlistBean(in);
        }

        @Override
        public CollectlistBean[] newArray(int size) {
            return new CollectlistBean[size];
        }
    };

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getNew_num() {
        return new_num;
    }

    public void setNew_num(String new_num) {
        this.new_num = new_num;
    }

    public List<TypeListBean> getType() {
        return type;
    }

    public void setType(List<TypeListBean> type) {
        this.type = type;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(all_num);
        dest.writeString(new_num);
        dest.writeTypedList(type);
    }

    @Override
    public int describeContents() {
        // 0 because none of the values carries a file descriptor.
        return 0;
    }
}
