package com.evrivex.pandaski.ui.activity_certification.bean;

/**
 * A medal won by a test (ExamBean medal) or its share data (ExamBean share).
 */
public class ExamMedalData {
    private String name;
    private String pic;
    private String explain;
    private String day;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getExplain() {
        return explain;
    }

    public String getDay() {
        return day;
    }
}
