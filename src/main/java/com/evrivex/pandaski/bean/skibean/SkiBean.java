/*
 * One page of ski area listings plus the total page count used for paging.
 */
package com.evrivex.pandaski.bean.skibean;

import java.util.List;

public class SkiBean {
    public int total_page;
    public List<SkiListBean> ski;
}
