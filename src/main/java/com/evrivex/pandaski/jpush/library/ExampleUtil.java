package com.evrivex.pandaski.jpush.library;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks for JPush alias and tag values.
 */
public class ExampleUtil {

    /**
     * Letters, digits, Chinese characters, "_" and the marks @!#$&*+=.| only.
     */
    private static final Pattern VALID_TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9_@!#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        return !TextUtils.isEmpty(s) && VALID_TAG_ALIAS.matcher(s).matches();
    }
}
