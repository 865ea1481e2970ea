/*
 * Holds one page of DiscussDataBean entries together with the total_page count.
 */
package com.evrivex.pandaski.bean.discussbean;

import java.util.List;

public class DiscussBean {
    public int total_page;
    public List<DiscussDataBean> discussList;

}
