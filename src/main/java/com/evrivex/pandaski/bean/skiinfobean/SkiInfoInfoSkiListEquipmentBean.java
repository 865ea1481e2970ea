/*
 * One kind of equipment at a ski area, with a name, an int count and an int type code.
 */
package com.evrivex.pandaski.bean.skiinfobean;

public class SkiInfoInfoSkiListEquipmentBean {

    public int number;
    public String name;
    public int type; // 1 电梯  2 索道

}
