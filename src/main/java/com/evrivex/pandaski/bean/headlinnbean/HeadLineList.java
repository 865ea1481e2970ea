/*
 * Flat record of fifteen string fields for one entry of HeadLineListBean's list, with pageview and
 * status kept as strings.
 */
package com.evrivex.pandaski.bean.headlinnbean;

public class HeadLineList {

    public String suffix;
    public String smallimg;
    public String addtime;
    public String img;
    public String headimg;
    public String nickname;
    public String type;
    public String details;
    public String id;
    public String pageview;
    public String headname;
    public String videourl;
    public String url;
    public String uid;
    public String status;
}
