package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;

/**
 * Lottery button backgrounds of the topic and track entries.
 */
public class HomeLotteryBtnImgBean implements Serializable {
    private String topic;
    private String track;

    public String getTopic() {
        return topic;
    }

    public String getTrack() {
        return track;
    }
}
