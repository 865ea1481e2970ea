/*
 * Data holder for one page: a total page count plus UserSellList entries.
 */
package com.evrivex.pandaski.bean.userfansbean;

import java.util.List;

public class UserSellBean {

    public int total_page;
    public List<UserSellList> list;
}
