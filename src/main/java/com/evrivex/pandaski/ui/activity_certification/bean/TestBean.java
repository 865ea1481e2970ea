/*
 * Holds one test entry on top of BaseBean: title, content, several strings for number, count,
 * date, level, time and status, an int grade and a selection flag, all with plain getters and
 * setters.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import com.evrivex.pandaski.bean.orderbean.BaseBean;

public class TestBean extends BaseBean {
    private String title;
    private String content;
    private String Number;//编号
    private String Count;//题目个数
    private String Date;//测验日期
    private String Level;
    private String Time;//测验时长
    /**
     * The only numeric field; it stays 0 until setGrade runs.
     */
    private int Grade;//试题成绩
    private String Status;
    /**
     * Starts false; exposed as the property select through isSelect and setSelect.
     */
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The accessors use lower-case names while the fields start with a capital, as getNumber
     * returning Number shows.
     */
    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }


}
