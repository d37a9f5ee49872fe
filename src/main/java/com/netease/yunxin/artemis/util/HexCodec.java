/*
 * Decodes hexadecimal text into bytes, two digits per byte, and accepts both upper-case and
 * lower-case letters.
 */
package com.netease.yunxin.artemis.util;

public final class HexCodec {
    private HexCodec() {
    }

    /**
     * "0aff" gives {0x0a, 0xff}; a text of odd length or with a non-hex digit throws.
     */
    public static byte[] decode(String hex) {
        // The length is checked before the loop, so an odd length throws before any byte is
        // decoded. An empty string passes and gives an empty array.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            // The high digit fills the top four bits, so "af" gives 0xaf, which the cast stores as
            // -81 in the signed byte.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
