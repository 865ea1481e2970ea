/*
 * A topic's detail with one page of replies, the page count and an untyped threeTop value.
 */
package com.evrivex.pandaski.bean.themedetailbean;

import java.util.List;

/*
* 话题详情
*
* */
public class ThemeDetailsBean {
    public ThemeDetails discussList;
    public List<ThemeDetailsEvalList> evalList;
    public int total_page;
    public Object threeTop;     //点赞前三用户
}
