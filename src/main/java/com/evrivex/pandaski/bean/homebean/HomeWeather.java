package com.evrivex.pandaski.bean.homebean;

/**
 * Home page weather: icon is an icon-font character (HTML entity text), text the description.
 */
public class HomeWeather {
    private String icon;
    private String text;

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
