/*
 * Holds an exam result with scores, counts, level text, two ExamMedalData objects and a continue
 * value, and can cross a Parcel. The two ExamMedalData fields travel inside the parcel as Gson
 * JSON strings, so both the parcel layout and the JSON mapping touch them.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ExamBean implements Parcelable {
    private int score;
    private int status;
    private String title;
    private int err_num;
    private String defeat_num;
    private String level;

    /**
     * Same type as share; both are parcelled as JSON text.
     */
    private ExamMedalData medal;

    private ExamMedalData share;

    /**
     * continue is a Java keyword, so Gson maps the JSON key continue onto the field refill.
     */
    @SerializedName("continue")
    private int refill;

    /**
     * Reads int, int, String, int, String, String, medal and share as JSON strings, then int, in the
     * same order writeToParcel writes them.
     * Reordering either side shifts every later value.
     */
    private ExamBean(Parcel in) {
        score = in.readInt();
        status = in.readInt();
        title = in.readString();
        err_num = in.readInt();
        defeat_num = in.readString();
        level = in.readString();
        // Gson rebuilds the medal from the JSON string written by writeToParcel; fields Gson
        // skips, such as transient ones, do not survive the round trip.
        medal = new Gson().fromJson(in.readString(), ExamMedalData.class);
        share = new Gson().fromJson(in.readString(), ExamMedalData.class);
        refill = in.readInt();
    }

    public static final Creator<ExamBean> CREATOR = new Creator<ExamBean>() {
        @Override
        public ExamBean createFromParcel(Parcel in) {
            return new ExamBean(in);
        }

        @Override
        public ExamBean[] newArray(int size) {
            return new ExamBean[size];
        }
    };

    public ExamMedalData getMedal() {
        return medal;
    }

    public void setMedal(ExamMedalData medal) {
        this.medal = medal;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getErr_num() {
        return err_num;
    }

    public void setErr_num(int err_num) {
        this.err_num = err_num;
    }

    public ExamMedalData getShare() {
        return share;
    }

    public void setShare(ExamMedalData share) {
        this.share = share;
    }

    public int getRefill() {
        return refill;
    }

    public void setRefill(int refill) {
        this.refill = refill;
    }

    public String getDefeat_num() {
        return defeat_num;
    }

    public void setDefeat_num(String defeat_num) {
        this.defeat_num = defeat_num;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the private constructor reads: the six plain values, then medal and
        // share as JSON, then refill last.
        dest.writeInt(score);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeInt(err_num);
        dest.writeString(defeat_num);
        dest.writeString(level);
        // toJson of a null medal yields the text null, which fromJson reads back as null.
        dest.writeString(new Gson().toJson(medal));
        dest.writeString(new Gson().toJson(share));
        dest.writeInt(refill);
    }
}
