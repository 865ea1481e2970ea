package com.evrivex.pandaski.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a send time into a relative label: 刚刚, N分钟前, N小时前, N天前, or the date.
 */
public class FormatCurrentData {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * @param time a Unix time as text, in milliseconds or (up to 10 digits) in seconds, or a
     *             "yyyy-MM-dd HH:mm:ss" date; other text is returned unchanged
     */
    public static String getTimeRange(String time) {
        if (time == null) {
            return "";
        }
        String text = time.trim();
        long millis;
        try {
            millis = Long.parseLong(text);
            if (text.length() <= 10) {
                millis *= 1000;
            }
        } catch (NumberFormatException e) {
            try {
                millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
            } catch (Exception e2) {
                return time;
            }
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
