/*
 * A ski area's detail together with its evaluation and news lists and the total page count.
 */
package com.evrivex.pandaski.bean.skiinfobean;

import java.util.List;

public class SkiInfoDataBean {
    public SkiInfoInfoBean info;
    public List<SkiInfoEvalBean> eval;
    public List<SkiInfoNewsBean> news;
    public int total_page;
}
