/*
 * Holds the theme text and its themeid, both as strings.
 */
package com.evrivex.pandaski.bean.discussbean;

public class DiscussThemeListBean {

    public String theme;
    public String themeid;

}
