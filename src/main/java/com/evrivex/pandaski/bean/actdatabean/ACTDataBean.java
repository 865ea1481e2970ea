/*
 * Holds one page of ACTListBean items in topic, plus the total_page count.
 */
package com.evrivex.pandaski.bean.actdatabean;

import java.util.List;

public class ACTDataBean {
    public List<ACTListBean> topic;
    public int total_page;

}
