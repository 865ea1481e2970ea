package com.evrivex.pandaski.bean.skibean;

import java.io.Serializable;

/**
 * One city of the city list: its name, its resort count and its index letter (mChar).
 */
public class SkiWhereAreaInside implements Serializable {
    private String city;
    private String num;
    private String mChar;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getmChar() {
        return mChar;
    }

    public void setmChar(String mChar) {
        this.mChar = mChar;
    }
}
