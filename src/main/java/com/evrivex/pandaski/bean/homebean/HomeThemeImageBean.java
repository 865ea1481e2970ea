/*
 * Serializable wrapper around a single image string, null until assigned.
 */
package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;

public class HomeThemeImageBean implements Serializable {
    public String image;

}
