/*
 * One topic image with its address, its image value, and an int width and height.
 */
package com.evrivex.pandaski.bean.themedetailbean;

public class ThemeDetailsIma {
    public String imageAddr;//图片地址
    public String image;//图片

    public int width;
    public int height;
}
