/*
 * String helpers: a JSON validity check, file-name character replacement, random ids, forgiving
 * number parsing and empty checks.
 */
package com.netease.nimlib.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True when the text is a JSON object or array.
     */
    public static boolean isValidJson(String text) {
        try {
            // Tries an object first and an array only after that fails; a bare number or quoted
            // string fails both and gives false.
            new JSONObject(text);
            return true;
        } catch (JSONException notObject) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException notArray) {
                return false;
            }
        }
    }

    /**
     * The text with every character other than a letter, digit, '-' or '.' replaced by '_', so it can stand in a file name.
     */
    public static String sanitize(String text) {
        // Null gives the empty string; "a b/c.txt" gives "a_b_c.txt".
        return text == null ? "" : text.replaceAll("[^A-Za-z0-9.\\-]", "_");
    }

    /**
     * A fresh id, unique across calls and devices.
     */
    public static String newUniqueId() {
        // A random UUID's 36-character form minus its four dashes, so 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The number in the text, or the fallback when the text is empty or not a number.
     */
    public static long parseLong(String text, long fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        try {
            // Only the trimmed form is parsed, so " 42 " gives 42, while all-space text trims to
            // empty and gives the fallback, as does a value past the long range.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
