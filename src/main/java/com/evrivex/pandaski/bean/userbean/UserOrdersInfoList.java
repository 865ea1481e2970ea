/*
 * One traveler's contact details on an order: name, phone, ID number and ID type.
 */
package com.evrivex.pandaski.bean.userbean;

public class UserOrdersInfoList {
    public String link_name;
    public String phone; // 电话
    public String link_id_card; // 身份证号
    public String link_credit_type; // 证件类型 1

}
