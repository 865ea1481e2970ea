/*
 * Five string fields: alldistance, skiname, skitime, time and trackurl.
 */
package com.evrivex.pandaski.bean.dynamicbean;

public class AlldynamicListTrackdata {
    public String alldistance;
    public String skiname;
    public String skitime;
    public String time;
    public String trackurl;
}
