/*
 * Data holder for one page: a total page count plus UserAttentionsListBean entries.
 */
package com.evrivex.pandaski.bean.userfansbean;

import java.util.List;

public class UserAttentionsBean {

    public int total_page;
    public List<UserAttentionsListBean> attentions;
}
