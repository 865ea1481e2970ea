package com.evrivex.pandaski.bean;

/**
 * Data of the page's goToView call: name of the app screen to open.
 */
public class WebGoView {
    private String name;

    public String getName() {
        return name;
    }
}
