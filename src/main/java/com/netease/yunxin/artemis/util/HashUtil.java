/*
 * Computes lowercase hex digests with MessageDigest: md5Hex hashes raw bytes, and sha1Hex hashes
 * the concatenation of three strings. A null buffer returns null, and so does an unknown
 * algorithm, which is also logged through NimApiLogger.
 */
package com.netease.yunxin.artemis.util;

import java.security.MessageDigest;

/**
 * HASH计算工具类
 */
public final class HashUtil {
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    private static String hexDigest(String algorithm, byte[] buffer) {
        if (buffer == null) {
            return null;
        }
        try {
            MessageDigest messagedigest = MessageDigest.getInstance(algorithm);
            messagedigest.update(buffer);
            byte[] digestBinary = messagedigest.digest();

            int len = digestBinary.length;
            // Two characters per byte: 32 for the 16-byte MD5 digest and 40 for the 20-byte SHA-1
            // digest.
            char hexChars[] = new char[len * 2];
            for (int i = 0, k = 0; i < len; ++i) {
                byte byte0 = digestBinary[i];
                // byte0 is sign-extended to int, so the shifted value is masked with 0xf: 0xAB
                // (-85) gives nibbles 0xA and 0xB, written as "ab".
                hexChars[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                hexChars[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(hexChars);
        } catch  (Throwable e) {
            com.netease.nimlib.log.NimApiLogger.error("hexDigest " + algorithm + " failed", e);
        }
        return null;
    }

    public static String md5Hex(byte[] buffer) {
        return hexDigest("md5", buffer);
    }

    public static String sha1Hex(String seedNumber, String appKey, String postTime) {
        // Plain concatenation with no separator; getBytes() uses the platform default charset.
        String oriString = seedNumber + appKey + postTime;
        return hexDigest("sha1", oriString.getBytes());
    }
}
