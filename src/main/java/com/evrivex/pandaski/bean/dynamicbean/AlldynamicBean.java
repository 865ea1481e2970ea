/*
 * Page wrapper holding a list of HomeAlldynamicBean items and the total_page count.
 */
package com.evrivex.pandaski.bean.dynamicbean;

import com.evrivex.pandaski.bean.homebean.HomeAlldynamicBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlldynamicBean {
    /**
     * Gson maps the JSON key "new" onto this field, since new is a reserved word and cannot name a
     * Java field.
     */
    @SerializedName("new")
    private List<HomeAlldynamicBean> mNew;
       public int total_page;

    public List<HomeAlldynamicBean> getmNew() {
        return mNew;
    }

    public void setmNew(List<HomeAlldynamicBean> mNew) {
        this.mNew = mNew;
    }
}
