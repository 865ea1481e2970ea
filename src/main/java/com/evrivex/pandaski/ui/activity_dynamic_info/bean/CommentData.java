/*
 * Holds a list of CommentChildData behind one getter and setter pair and has no other state or
 * behaviour.
 */
package com.evrivex.pandaski.ui.activity_dynamic_info.bean;

import java.util.List;

public class CommentData {

    private List<CommentChildData> ChildData;

    public List<CommentChildData> getChildData() {
        return ChildData;
    }

    public void setChildData(List<CommentChildData> ChildData) {
        this.ChildData = ChildData;
    }

}
