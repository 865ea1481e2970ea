package com.evrivex.pandaski.ui.activity_release_dynamic.bean;

/**
 * One picture of the gallery picker: its file path, whether it is picked, and its list position.
 */
public class imageBean {
    private String path;
    private boolean selcet;
    private int position;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelcet() {
        return selcet;
    }

    public void setSelcet(boolean selcet) {
        this.selcet = selcet;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
