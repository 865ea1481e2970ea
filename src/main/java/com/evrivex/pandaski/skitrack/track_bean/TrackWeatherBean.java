package com.evrivex.pandaski.skitrack.track_bean;

/**
 * Weather at the track position. Font_Android is an icon-font character as HTML entity text.
 */
public class TrackWeatherBean {
    private String weather;
    private String Font_Android;
    private String temperature;

    public String getWeather() {
        return weather;
    }

    public String getFont_Android() {
        return Font_Android;
    }

    public String getTemperature() {
        return temperature;
    }
}
