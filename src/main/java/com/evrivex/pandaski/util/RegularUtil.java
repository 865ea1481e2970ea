package com.evrivex.pandaski.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegularUtil {

    /**
     * Mainland mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean validatePhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
