package com.evrivex.pandaski.util;

/**
 * Text checks and the password digest.
 */
public class StringUtil {

    /**
     * True for text that is neither null nor "".
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits, the same as MD5Util.MD5Encode(s, "").
     */
    public static String toMD5String(String str) {
        return MD5Util.MD5Encode(str, "");
    }
}
