/*
 * Serializable holder for one activity entry: public strings plus the int is_mp4, null or zero
 * until assigned.
 */
package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;

public class HomeActiveBean implements Serializable {

    public String id;
    public String title;
    public String name;
    public String introduce;
    public String url;
    public String pic;
    public String video_url;
    public int is_mp4;



}
