package com.evrivex.pandaski.bean.userbean;

/**
 * A single instance per order in UserOrdersList.ticket_info.
 */
public class UserOrdersTicketInfoList {
    public String web_value;//售价
    public String type; //类型
    public String product_id; // 票ID
    public String ski_name; // 滑雪场
    public String name; // 标题

}
