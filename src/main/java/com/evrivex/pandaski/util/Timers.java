package com.evrivex.pandaski.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text from and to Unix times.
 */
public class Timers {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Today as "yyyy-MM-dd", e.g. "2024-01-05".
     */
    public static String getCurrentData() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd".
     */
    public static String getDataString(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    /**
     * A time in seconds (e.g. a birthday) as "yyyy-MM-dd".
     */
    public static String getDataString1(long seconds) {
        return format("yyyy-MM-dd", new Date(seconds * 1000));
    }

    /**
     * A time in seconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDataString2(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(seconds * 1000));
    }

    /**
     * A date as "yyyy-MM-dd".
     */
    public static String getTime(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * Parses text in pattern and returns the time in seconds as text; "" when it does not parse.
     */
    public static String date2TimeStamp(String date, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
