/*
 * Serializable holder for one banner's id, type, remark and two URLs, with an empty public
 * constructor.
 */
package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
    public String id;
    public String type;
    public String remark;
    public String open_url;
    public String image_url;

    public HomeBannerBean() {
    }
}
