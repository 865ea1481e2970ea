package com.evrivex.pandaski.bean;

import java.util.List;

/**
 * Reply data of the listing, tag and publish requests. Each request fills only the keys it
 * returns: how_old (tags), sid (listing), tid (topic), discuss_id (discussion).
 */
public class Data {
    private List<Data_HowOld> how_old;
    private String sid;
    private String tid;
    private String discuss_id;

    public List<Data_HowOld> getHow_old() {
        return how_old;
    }

    public String getSid() {
        return sid;
    }

    public String getTid() {
        return tid;
    }

    public String getDiscuss_id() {
        return discuss_id;
    }

    /**
     * One wear-degree tag: its id is sent with the listing, its text is shown in the picker.
     */
    public static class Data_HowOld {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
