package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the ranking list.
 */
public class RankList implements Parcelable {
    private int rank;
    private String pic;
    private String nickname;
    private String city;
    private String score;
    private String time;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected RankList(Parcel in) {
        rank = in.readInt();
        pic = in.readString();
        nickname = in.readString();
        city = in.readString();
        score = in.readString();
        time = in.readString();
    }

    public static final Creator<RankList> CREATOR = new Creator<RankList>() {
        @Override
        public RankList createFromParcel(Parcel in) {
            return new RankList(in);
        }

        @Override
        public RankList[] newArray(int size) {
            return new RankList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        dest.writeString(pic);
        dest.writeString(nickname);
        dest.writeString(city);
        dest.writeString(score);
        dest.writeString(time);
    }

    public int getRank() {
        return rank;
    }

    public String getPic() {
        return pic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCity() {
        return city;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }
}
