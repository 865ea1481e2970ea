package com.evrivex.pandaski.ui.activity_certification.bean;

/**
 * One banner image of the class home page and the page it opens.
 */
public class HomeIndexBanner {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
