package com.evrivex.pandaski.bean.homebean;

/**
 * Despite the name, this holds a single themeid and theme pair.
 */
public class HomeThemeListBean {
    public String themeid;
    public String theme;
}
