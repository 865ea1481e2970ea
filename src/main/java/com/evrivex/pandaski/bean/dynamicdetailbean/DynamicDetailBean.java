/*
 * Holds one DynamicDetailData topic, a page of DynamicDetailEval entries, and total_page.
 */
package com.evrivex.pandaski.bean.dynamicdetailbean;

import java.util.List;

public class DynamicDetailBean {
    public int total_page;
    public DynamicDetailData topic;
    public List<DynamicDetailEval> eval;

}
