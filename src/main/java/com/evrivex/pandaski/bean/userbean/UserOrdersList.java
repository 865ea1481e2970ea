/*
 * One ticket order with its code, price, status, pay type, travelers and ticket summary;
 * total_status and timeout are its only int fields, while total_price stays a String.
 */
package com.evrivex.pandaski.bean.userbean;

import java.util.List;

public class UserOrdersList {

    public String id;
    public String ctime;
    public String total_price;
    public int total_status; // 0： 未回调  2：已付款 ；5：未付款 ；6：已取消；
    public String number;
    public String type; // 类型
    public String back_state;
    public String order_code; // 记录码
    public String pay_type; // 付款类型
    public List<UserOrdersInfoList> user_info;
    public int timeout;
    public UserOrdersTicketInfoList ticket_info;

}
