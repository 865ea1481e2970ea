package com.evrivex.pandaski.view.ptsidebar;

import com.evrivex.pandaski.bean.skibean.SkiWhereAreaInside;

import java.util.Comparator;

/**
 * Orders cities by their index letter A–Z, with the "#" group last.
 */
public class PinyinComparator2 implements Comparator<SkiWhereAreaInside> {

    @Override
    public int compare(SkiWhereAreaInside o1, SkiWhereAreaInside o2) {
        return SideBarOrder.compare(o1.getmChar(), o2.getmChar());
    }
}
