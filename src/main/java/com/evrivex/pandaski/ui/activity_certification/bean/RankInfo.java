package com.evrivex.pandaski.ui.activity_certification.bean;

/**
 * The user's own ranking row shown above the ranking list.
 */
public class RankInfo {
    private String pic;
    private String nickname;
    private String score;
    private String time;
    private String level;
    private String rank;

    public String getPic() {
        return pic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getLevel() {
        return level;
    }

    public String getRank() {
        return rank;
    }
}
