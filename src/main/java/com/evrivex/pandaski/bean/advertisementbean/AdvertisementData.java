/*
 * Plain record of six string fields for one entry of AdvertisementBean's ad list.
 */
package com.evrivex.pandaski.bean.advertisementbean;

public class AdvertisementData {

    public String id;
    public String img;
    public String title;
    public String sustain;
    public String url;
    public String content;
}
