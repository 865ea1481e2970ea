package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;

/**
 * Home page weather: icon is an icon-font character (HTML entity text), text the description.
 */
public class HomeWeather implements Serializable {
    private String icon;
    private String text;

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
