package com.evrivex.pandaski.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex text.
 */
public class MD5Util {

    /**
     * MD5 of the text's bytes in charsetname (UTF-8 when it is null or ""), as 32 lowercase hex
     * digits. StringUtil.toMD5String gives the same digest for the same text.
     */
    public static String MD5Encode(String origin, String charsetname) {
        Charset charset = (charsetname == null || charsetname.isEmpty())
                ? StandardCharsets.UTF_8 : Charset.forName(charsetname);
        return toHex(md5(origin.getBytes(charset)));
    }

    static byte[] md5(byte[] input) {
        try {
            return MessageDigest.getInstance("MD5").digest(input);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
