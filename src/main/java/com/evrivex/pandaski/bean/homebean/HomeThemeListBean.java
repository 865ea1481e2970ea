/*
 * Serializable pair of public themeid and theme strings.
 */
package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;

public class HomeThemeListBean implements Serializable {
    public String themeid;
    public String theme;
}
