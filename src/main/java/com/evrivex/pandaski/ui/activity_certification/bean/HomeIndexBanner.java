package com.evrivex.pandaski.ui.activity_certification.bean;

import java.io.Serializable;

/**
 * One banner image of the class home page and the page it opens.
 */
public class HomeIndexBanner implements Serializable {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
