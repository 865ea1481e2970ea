/*
 * One ticket entry of a ski area, also reused as the ticket list inside SkiInfoInfoBean.
 */
package com.evrivex.pandaski.bean.skibean;

public class SkiListInfoBean {
    public String id;
    public String memo;
    public String product_id;
    public String product_name;
    public String type; // 门票类型
    public String web_value;
    public String need_reserve;

}
