package com.evrivex.pandaski.ui.activity_certification.bean;

/**
 * One exam record of the grade list.
 */
public class GradeList {
    private String level;
    private String day;
    private String time;
    private String score;
    private String status;

    public String getLevel() {
        return level;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }
}
