/*
 * Read-only holder: five String fields with getters only, no setters or constructor logic. Being
 * Serializable, a whole record can be carried by Java serialization.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import java.io.Serializable;

/**
 * One exam record of the grade list.
 */
public class GradeList implements Serializable {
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
