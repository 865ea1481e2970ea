/*
 * Plain data holder with three public string fields: id, name and translation.
 */
package com.evrivex.pandaski.bean;

public class SloginListBean {

    public String id;
    public String name;
    public String translation;

}
