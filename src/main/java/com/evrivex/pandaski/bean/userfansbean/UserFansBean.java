/*
 * Data holder for one page: a total page count plus UserFansListBean entries.
 */
package com.evrivex.pandaski.bean.userfansbean;

import java.util.List;

public class UserFansBean {

   public int total_page;
   public List<UserFansListBean> fans;
}
