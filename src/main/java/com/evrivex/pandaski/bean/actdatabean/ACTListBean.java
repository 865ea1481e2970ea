/*
 * Plain record of one item's string fields, with is_mp4 held as an int rather than a string.
 */
package com.evrivex.pandaski.bean.actdatabean;

public class ACTListBean {

    public String id;
    public String name;
    public String type;
    public String title;
    public String send_time;
    public String pic;
    public String url;
    public String introduce;
    public int is_mp4;

}
