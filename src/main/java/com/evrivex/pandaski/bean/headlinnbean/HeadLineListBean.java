/*
 * Holds one page of HeadLineList entries in list, together with total_page.
 */
package com.evrivex.pandaski.bean.headlinnbean;

import java.util.List;

public class HeadLineListBean {

    public List<HeadLineList> list;
    public int total_page;

}
