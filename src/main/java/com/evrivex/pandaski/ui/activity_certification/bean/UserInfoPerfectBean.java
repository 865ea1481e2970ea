/*
 * Holds a name and a selection flag that starts false, with plain getters and setters and no other
 * logic.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

public class UserInfoPerfectBean {
    private String Name;
    private boolean isSelect;


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
