/*
 * Parcelable holder for one image entry: an id, a url and int width and height. writeToParcel and
 * the Parcel constructor must handle the four fields in the same order, because a Parcel is read
 * back strictly in sequence.
 */
package com.evrivex.pandaski.bean.userfansbean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSellImgList implements Parcelable {
    public String img_id;
    public String url;
    public int width;
    public int height;



    /**
     * Reads img_id, url, width, height, which is the order writeToParcel writes them. Any field
     * added on one side must be added at the same position on the other.
     */
    protected UserSellImgList(Parcel in) {
        img_id = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<UserSellImgList> CREATOR = new Creator<UserSellImgList>() {
        @Override
        public UserSellImgList createFromParcel(Parcel in) {
            return new UserSellImgList(in);
        }

        @Override
        public UserSellImgList[] newArray(int size) {
            return new UserSellImgList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img_id);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
