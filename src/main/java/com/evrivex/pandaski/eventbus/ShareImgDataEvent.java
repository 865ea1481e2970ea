/*
 * Carries a ShareDataBean and a message string as one event object. Either value can be set later
 * through its setter, and each stays null until something sets it.
 */
package com.evrivex.pandaski.eventbus;

import com.evrivex.pandaski.share.ShareDataBean;

public class ShareImgDataEvent {

    private ShareDataBean shareDataBean;
    private String message;

    /**
     * Leaves both shareDataBean and message null.
     */
    public ShareImgDataEvent() {
    }

    /**
     * Sets only the message; shareDataBean stays null until setShareDataBean is called.
     */
    public ShareImgDataEvent(String message) {
        this.message = message;
    }

    public ShareDataBean getShareDataBean() {
        return shareDataBean;
    }

    public void setShareDataBean(ShareDataBean shareDataBean) {
        this.shareDataBean = shareDataBean;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
