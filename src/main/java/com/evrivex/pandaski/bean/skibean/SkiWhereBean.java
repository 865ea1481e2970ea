/*
 * Search filter options: hot cities, a String price, tag entries and the inside/outside area
 * groups, each behind a getter and setter.
 */
package com.evrivex.pandaski.bean.skibean;

import java.util.List;

public class SkiWhereBean {
    private List<SkiWhereHotCity> hot_city;
    private String price;
    private List<SkiWhereTag> where;
    private SkiWhereArea area2;

    public List<SkiWhereHotCity> getHot_city() {
        return hot_city;
    }

    public void setHot_city(List<SkiWhereHotCity> hot_city) {
        this.hot_city = hot_city;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<SkiWhereTag> getWhere() {
        return where;
    }

    public void setWhere(List<SkiWhereTag> where) {
        this.where = where;
    }

    /**
     * The accessors are named getArea and setArea while the field is area2, so bean-style access
     * sees a property called area and field-based access sees area2.
     */
    public SkiWhereArea getArea() {
        return area2;
    }

    public void setArea(SkiWhereArea area) {
        this.area2 = area;
    }
}
