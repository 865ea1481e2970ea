package com.evrivex.pandaski.bean.dynamicdetailbean;

/**
 * The user who wrote a comment, or the user a reply is addressed to.
 */
public class DynamicDetailEvalToUser {
    private String id;
    private String nickname;
    private String pic;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }
}
