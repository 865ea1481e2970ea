/*
 * Pairs a vertion string with the list of AdvertisementData entries in ad.
 */
package com.evrivex.pandaski.bean.advertisementbean;

import java.util.List;

public class AdvertisementBean {
    public String vertion;
    public List<AdvertisementData> ad;
}
