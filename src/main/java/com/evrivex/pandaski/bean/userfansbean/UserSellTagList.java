/*
 * Parcelable holder for one tag, an id and a text string. Both are written and read in the same
 * order.
 */
package com.evrivex.pandaski.bean.userfansbean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSellTagList implements Parcelable {
  public String id;
  public String text;
    /**
     * Reads id then text, matching writeToParcel; changing the order on one side swaps the two
     * values.
     */
    protected UserSellTagList(Parcel in) {
        id = in.readString();
        text = in.readString();
    }

    public static final Creator<UserSellTagList> CREATOR = new Creator<UserSellTagList>() {
        @Override
        public UserSellTagList createFromParcel(Parcel in) {
            return new UserSellTagList(in);
        }

        @Override
        public UserSellTagList[] newArray(int size) {
            return new UserSellTagList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
    }
}
