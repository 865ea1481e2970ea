/*
 * A weather report for a city, shared by the ski list and ski detail beans; every value, including
 * temperature and humidity, is a String.
 */
package com.evrivex.pandaski.bean.skiinfobean;

public class SkiInfoInfoWeatherBean {

    public String weatherimg;
    public String reporttime;
    public String weather;      //天气
    public String province;
    public String adcode;
    public String code;         //天气对应的code码
    public String temperature;  //温度
    public String city;         //对应城市
    public String humidity;     //湿度
    public String windpower;    //风力
    public String winddirection;    //风向

}
