package com.evrivex.pandaski.skitrack.track_ui.trackHome.assist;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting helpers. gethuaxingshijian turns 4285 seconds into 01:11:25, and hours do not wrap,
 * so 90000 gives 25:00:00.
 */
public class GPSUtils {
    /**
     * 格式化单位
     */
    public static float getFloatnum(Double gs) {
        // DecimalFormat rounds half-even, so 2.25 becomes 2.2. The text is formatted with '.' as
        // the decimal separator so it parses back whatever the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));//保留1位小数,不足时以0补足.
        return Float.valueOf(decimalFormat.format(gs));//format 返回的是字符串
    }

    /**
     * 格式化单位
     */
    public static Integer getIntnum(Double gs) {
        // Values outside the int range make Integer.valueOf throw NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat("0");//不保留小数.
        return Integer.valueOf(decimalFormat.format(gs));//format 返回的是字符串
    }


    /**
     * 格式化单位4
     */
    public static float getFloatnum4(float gs) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));//保留1位小数,不足时以0补足.
        return Float.valueOf(decimalFormat.format(gs));//format 返回的是字符串
    }


    /**
     * 格式化单位3
     */
    public static float getFloatnum3(Double gs) {
        // For example, 1.23456 becomes 1.235.
        DecimalFormat decimalFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));//保留3位小数,不足时以0补足.
        return Float.valueOf(decimalFormat.format(gs));//format 返回的是字符串
    }

    /**
     * 格式化单位2
     */
    public static float getFloatnum2(Double gs) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return Float.valueOf(decimalFormat.format(gs));//format 返回的是字符串
    }


    /**
     * 格式化单位9
     */
    public static String getFloatnum9(float gs) {
        // Returns text rather than a number, so trailing zeros stay: 3.5 gives "3.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(gs);//format 返回的是字符串
    }

    /**
     * 格式化单位10
     */
    public static String getFloatnum10(double gs) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(gs);//format 返回的是字符串
    }


    /**
     * 获取日期/时间
     */
    public static String getdaytime(long userTime) {
        // Uses the device's default time zone and locale.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = new Date(userTime);
        return formatter1.format(date1);
    }

    /**
     * 获取时间
     */
    public static String timeMinute(Long userTime) {
        // Formats a clock time in the device time zone, so an elapsed duration passed in is
        // shifted by the zone offset.
        SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm:ss");
        Date date1 = new Date(userTime);
        return formatter1.format(date1);
    }

    /**
     * int型秒数格式化 转换为 00：00：00的时间格式
     *
     * @return 返回为：01:11:25
     */
    public static String gethuaxingshijian(int time) {
        //小时
        int hours = time / 3600;
        //分钟
        int minutes = (time % 3600) / 60;
        //秒
        int seconds = time % 60;
        //转换 00：00：00 的时间格式并返回
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }


}
