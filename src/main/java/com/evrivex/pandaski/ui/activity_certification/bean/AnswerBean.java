/*
 * Holds exam settings and the question list for a quiz as plain fields with getters and setters
 * and no logic; time, exam_num, passing_line and rule repeat the names and types HomeIndexBean
 * uses.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import java.util.List;

/**
 * 题目测验
 */
public class AnswerBean {
    private int progress;
    private int time;
    private int exam_num;
    private int passing_line;
    private HomeIndexRule rule;
    /**
     * Null until setList runs; getList hands back the stored list itself, so callers editing it
     * edit this bean.
     */
    private List<AnswerListBean> list;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getExam_num() {
        return exam_num;
    }

    public void setExam_num(int exam_num) {
        this.exam_num = exam_num;
    }

    public int getPassing_line() {
        return passing_line;
    }

    public void setPassing_line(int passing_line) {
        this.passing_line = passing_line;
    }

    public HomeIndexRule getRule() {
        return rule;
    }

    public void setRule(HomeIndexRule rule) {
        this.rule = rule;
    }

    public List<AnswerListBean> getList() {
        return list;
    }

    public void setList(List<AnswerListBean> list) {
        this.list = list;
    }
}
