/*
 * One page of a user's dynamics, together with the years list and the total page count.
 */
package com.evrivex.pandaski.bean.useralldynamicbean;

import java.util.List;

/*
* 用户点赞  动态
*
*
* */
public class UserAlldynamicBean {
    public List<String> year;
    public UserAlldynamic dynamic;
    public int total_page;
}
