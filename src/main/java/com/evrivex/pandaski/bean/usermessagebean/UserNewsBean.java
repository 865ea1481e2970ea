/*
 * Data holder for one page: a total page count plus eval, good and sysmsg lists.
 */
package com.evrivex.pandaski.bean.usermessagebean;

import java.util.List;

public class UserNewsBean {

    public int total_page;
    public List<UserNewsEvalDataBean> eval;
    public List<UserNewsGoodDataBean> good;
    public List<UserNewsDataBean> sysmsg;

}
