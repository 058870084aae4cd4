/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters.
 */
package com.solmeren.analytics.analyticslibrary.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要，输出 32 位小写十六进制
 */
public class MD5Util {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5Util() {
    }

    /**
     * charsetname 为空时按平台默认编码取字节；出错时返回 null
     */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = (charsetname == null || charsetname.isEmpty())
                    ? origin.getBytes() : origin.getBytes(charsetname);
            byte[] digest = md.digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte yields two characters, high nibble first; masking with 0xf drops the
                // sign bits, so byte -1 (0xff) becomes 'ff'.
                sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as an unknown charset name or a null origin, returns null, so
            // callers must check the result.
            e.printStackTrace();
            return null;
        }
    }
}
