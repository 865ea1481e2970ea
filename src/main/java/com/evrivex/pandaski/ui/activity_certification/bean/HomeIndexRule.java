/*
 * Holds five text fields describing exam rules and can cross a Parcel; HomeIndexBean and
 * AnswerBean both hold one, and HomeIndexBean parcels it through writeParcelable.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 考试规则
 */
public class HomeIndexRule implements Parcelable {
    private String exam_level;
    private String exam_standard;
    private String pass_standard;
    private String problem_rule;
    private String reminder;

    public String getExam_level() {
        return exam_level;
    }

    public void setExam_level(String exam_level) {
        this.exam_level = exam_level;
    }

    public String getExam_standard() {
        return exam_standard;
    }

    public void setExam_standard(String exam_standard) {
        this.exam_standard = exam_standard;
    }

    public String getPass_standard() {
        return pass_standard;
    }

    public void setPass_standard(String pass_standard) {
        this.pass_standard = pass_standard;
    }

    public String getProblem_rule() {
        return problem_rule;
    }

    public void setProblem_rule(String problem_rule) {
        this.problem_rule = problem_rule;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    /**
     * Reads the five strings in declaration order, the same order writeToParcel writes them; since
     * all five are strings, swapping two lines would silently swap their texts.
     */
    private HomeIndexRule(Parcel in) {
        exam_level = in.readString();
        exam_standard = in.readString();
        pass_standard = in.readString();
        problem_rule = in.readString();
        reminder = in.readString();
    }

    /**
     * Parcel.readParcelable looks this field up by name, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<HomeIndexRule> CREATOR = new Creator<HomeIndexRule>() {
        @Override
        public HomeIndexRule createFromParcel(Parcel in) {
            return new HomeIndexRule(in);
        }

        @Override
        public HomeIndexRule[] newArray(int size) {
            return new HomeIndexRule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also carries null, so an unset rule text reads back as null.
        dest.writeString(exam_level);
        dest.writeString(exam_standard);
        dest.writeString(pass_standard);
        dest.writeString(problem_rule);
        dest.writeString(reminder);
    }
}
