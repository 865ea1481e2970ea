package com.evrivex.pandaski.bean.homebean;

/**
 * Lottery button backgrounds of the topic and track entries.
 */
public class HomeLotteryBtnImgBean {
    private String topic;
    private String track;

    public String getTopic() {
        return topic;
    }

    public String getTrack() {
        return track;
    }
}
