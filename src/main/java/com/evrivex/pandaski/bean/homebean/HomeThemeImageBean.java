package com.evrivex.pandaski.bean.homebean;

/**
 * Wrapper with one field, used as the element type of HomeThemeBean.images.
 */
public class HomeThemeImageBean {
    public String image;

}
