/*
 * One page of the user's orders, with session data, a long timestamp and the page count.
 */
package com.evrivex.pandaski.bean.userbean;

import java.util.List;

public class UserOrdersListBean {

    public String user_id;
    public String session;
    public long time_stamp; // 时间戳
    public List<UserOrdersList> orders; // 景区订单列表
    public int total_page; // 总页数


}
