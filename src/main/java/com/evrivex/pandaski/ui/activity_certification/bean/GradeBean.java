/*
 * Holds a question count and a day as strings plus a list of GradeList entries, and can cross a
 * Parcel with the list written through writeList.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GradeBean implements Parcelable {
    private String question_num;
    private String day;
    private List<GradeList> grade;

    public String getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<GradeList> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeList> grade) {
        this.grade = grade;
    }


    /**
     * Reads question_num, day and the grade list, the same order writeToParcel writes them. Adding
     * a field means adding it at the same position on both sides.
     */
    private GradeBean(Parcel in) {
        question_num = in.readString();
        day = in.readString();
        // readList appends into the list it is given, so an empty list must exist first; a list
        // written as null comes back empty rather than null.
        grade = new ArrayList<>();
        // The GradeList class loader lets each element be rebuilt; writeList tags every element,
        // so each must be a type Parcel.writeValue supports.
        in.readList(grade, GradeList.class.getClassLoader());
    }

    public static final Creator<GradeBean> CREATOR = new Creator<GradeBean>() {
        @Override
        public GradeBean createFromParcel(Parcel in) {
            return new GradeBean(in);
        }

        @Override
        public GradeBean[] newArray(int size) {
            return new GradeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question_num);
        dest.writeString(day);
        dest.writeList(grade);
    }
}
