/*
 * One ski area in a list, with its name, address, region, image, coordinates, distance, current
 * weather and its ticket entries. The coordinates are Strings while distance is a float.
 */
package com.evrivex.pandaski.bean.skibean;

import com.evrivex.pandaski.bean.skiinfobean.SkiInfoInfoWeatherBean;

import java.util.List;

public class SkiListBean {

    public String id;
    public String name;
    public String address; // 地址
    public String area; // 地域   华北/西北/大北/西南/华南
    public String img;
    public String x_coord;
    public String y_coord;
    public float distance; // 距离
    public SkiInfoInfoWeatherBean weather; // 天气
    public List<SkiListInfoBean> ticket; // 门票

}
