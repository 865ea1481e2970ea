/*
 * One evaluation entry of a ski area detail, holding only a title.
 */
package com.evrivex.pandaski.bean.skiinfobean;

public class SkiInfoEvalBean {
    public String title;

}
