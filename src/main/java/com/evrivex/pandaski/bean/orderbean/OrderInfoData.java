/*
 * Holds an order's id, code and total price, with the price stored as a float.
 */
package com.evrivex.pandaski.bean.orderbean;

public class OrderInfoData {
    public String id;
    public String order_code;
    public float total_price;
}
