/*
 * The current points as a String plus one page of points records and the page count.
 */
package com.evrivex.pandaski.bean.userbean;

import java.util.List;

public class UserIntegralBean {

    public String  integral_now;
    public int total_page;
    public List<UserIntegralList> integral_list;


}
