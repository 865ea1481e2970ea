package com.evrivex.pandaski.bean.skibean;

/**
 * A hot city chip: city name and resort count. checked is the chip's local selection state.
 */
public class SkiWhereHotCity {
    private String city;
    private String num;
    public boolean checked;

    public String getCity() {
        return city;
    }

    public String getNum() {
        return num;
    }
}
