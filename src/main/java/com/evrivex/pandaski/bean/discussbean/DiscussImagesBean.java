/*
 * Wraps a single image string for DiscussDataBean's images list.
 */
package com.evrivex.pandaski.bean.discussbean;

public class DiscussImagesBean {
    public String image;

}
