/*
 * Holds one answer option: its text, an int marking whether it is correct, a list of checked items
 * and a clicked flag.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import java.util.List;

public class AnswerOptionsBean {
    private String option;//选项
    private int is_answer;//0错、1对
    private List<String> CheckedItem;
    /**
     * Starts false; exposed as the property onClick through isOnClick and setOnClick.
     */
    private boolean isOnClick=false;


    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getIs_answer() {
        return is_answer;
    }

    public void setIs_answer(int is_answer) {
        this.is_answer = is_answer;
    }

    public List<String> getCheckedItem() {
        return CheckedItem;
    }

    public void setCheckedItem(List<String> checkedItem) {
        CheckedItem = checkedItem;
    }

    public boolean isOnClick() {
        return isOnClick;
    }

    public void setOnClick(boolean onClick) {
        isOnClick = onClick;
    }
}
