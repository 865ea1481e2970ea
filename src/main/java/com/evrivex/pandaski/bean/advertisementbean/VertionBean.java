package com.evrivex.pandaski.bean.advertisementbean;

/**
 * Latest Android version on the server: vertion is the version name, message its notes, update
 * the force-update flag.
 */
public class VertionBean {
    private String vertion;
    private String message;
    private int update;

    public String getVertion() {
        return vertion;
    }

    public String getMessage() {
        return message;
    }

    public int getUpdate() {
        return update;
    }
}
