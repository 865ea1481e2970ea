package com.evrivex.pandaski.view.ptsidebar;

import com.evrivex.pandaski.bean.brandbean.BrandListBean;

import java.util.Comparator;

/**
 * Orders brands by their index letter A–Z, with the "#" group last.
 */
public class PinyinComparator implements Comparator<BrandListBean> {

    @Override
    public int compare(BrandListBean o1, BrandListBean o2) {
        return SideBarOrder.compare(o1.getAcronym(), o2.getAcronym());
    }
}
