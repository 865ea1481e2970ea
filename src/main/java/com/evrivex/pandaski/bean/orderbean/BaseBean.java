package com.evrivex.pandaski.bean.orderbean;

/**
 * Common base of the list beans (TestBean); it adds nothing.
 */
public class BaseBean {
}
