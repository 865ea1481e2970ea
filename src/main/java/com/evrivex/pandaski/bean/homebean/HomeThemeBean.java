/*
 * Groups a theme's HomeThemeListBean, its list of images and a discussid string.
 */
package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;
import java.util.List;

public class HomeThemeBean implements Serializable {


    public HomeThemeListBean themeList;
    public List<HomeThemeImageBean> images;
    public String discussid;

}
