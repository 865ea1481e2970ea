package com.evrivex.pandaski.bean.skiinfobean;

public class SkiInfoInfoSkiListSlidewayBean {

    public int number;
    public String name;
    /**
     * Only 1 to 4 have a meaning listed; other values need handling.
     */
    public int type; // 1 初级  2 中级 3 高级 4 专业

}
