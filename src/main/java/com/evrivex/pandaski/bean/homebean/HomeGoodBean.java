package com.evrivex.pandaski.bean.homebean;

/**
 * Reply to a like: the item's like count after it.
 */
public class HomeGoodBean {
    private int good_num;

    public int getGood_num() {
        return good_num;
    }
}
