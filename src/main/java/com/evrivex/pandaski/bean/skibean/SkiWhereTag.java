package com.evrivex.pandaski.bean.skibean;

/**
 * A quick-filter tag: zh is shown, en is sent. checked is the chip's local selection state.
 */
public class SkiWhereTag {
    private String zh;
    private String en;
    public boolean checked;

    public String getZh() {
        return zh;
    }

    public String getEn() {
        return en;
    }
}
