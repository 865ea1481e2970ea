/*
 * Declares no fields; SkiInfoInfoSkiListBean holds features as a List of String, not as this type.
 */
package com.evrivex.pandaski.bean.skiinfobean;

public class SkiInfoInfoSkiListFeatureBean {
}
