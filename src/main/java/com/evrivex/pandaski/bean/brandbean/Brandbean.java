/*
 * Serializable wrapper holding a single BrandTtitlebean in brandList, which is read and replaced
 * through its getter and setter.
 */
package com.evrivex.pandaski.bean.brandbean;

import java.io.Serializable;

public class Brandbean implements Serializable{
    private BrandTtitlebean brandList;

    public BrandTtitlebean getBrandList() {
        return brandList;
    }

    public void setBrandList(BrandTtitlebean brandList) {
        this.brandList = brandList;
    }
}
