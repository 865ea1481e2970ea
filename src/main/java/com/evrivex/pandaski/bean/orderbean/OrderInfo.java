/*
 * Wraps one order's id, code and total price under the order field.
 */
package com.evrivex.pandaski.bean.orderbean;

public class OrderInfo {
    public OrderInfoData order;
}
