/*
 * Serializable holder of one ticket entry: image, name, price text and sid, all kept as strings.
 */
package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;

public class HomeTicketBean implements Serializable {
    public String id;
    public String ski_img;//图片
    public String ski_name;//名称
    public String web_value;//充值价格
    public String sid;//雪场id
}
