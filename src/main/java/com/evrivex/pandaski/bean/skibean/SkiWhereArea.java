/*
 * A Serializable holder of two lists of SkiWhereAreaInside, inside and outside, each behind a
 * plain getter and setter. The setters keep the list reference they are given, and the getters
 * return that same reference.
 */
package com.evrivex.pandaski.bean.skibean;

import java.io.Serializable;
import java.util.List;

public class SkiWhereArea implements Serializable {
    private List<SkiWhereAreaInside> inside;
    private List<SkiWhereAreaInside> outside;

    public List<SkiWhereAreaInside> getInside() {
        return inside;
    }

    public void setInside(List<SkiWhereAreaInside> inside) {
        this.inside = inside;
    }

    public List<SkiWhereAreaInside> getOutside() {
        return outside;
    }

    public void setOutside(List<SkiWhereAreaInside> outside) {
        this.outside = outside;
    }
}
