/*
 * A ski area's slope list, equipment list, slope map image and feature entries; the features are
 * kept as plain Strings.
 */
package com.evrivex.pandaski.bean.skiinfobean;

import java.util.List;

public class SkiInfoInfoSkiListBean {

    public List<SkiInfoInfoSkiListSlidewayBean> slideway; // 雪道数量
    public List<SkiInfoInfoSkiListEquipmentBean> equipment; // 设备
    public String slideway_img; // 雪道图
    public List<String> feature; // 特色数量

}
