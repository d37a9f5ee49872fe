/*
 * Logs JSON field errors through NimApiLogger. The caller's StringBuilder is appended to in place,
 * and a missing key appends "null".
 */
package com.netease.nimlib.session;

import com.netease.nimlib.log.NimApiLogger;

import org.json.JSONObject;

public final class JsonErrorLogger {
    private JsonErrorLogger() {
    }

    /**
     * Logs the message with the field's value as found in the JSON appended.
     */
    public static void logFieldError(JSONObject json, String key, StringBuilder message, String tag, Throwable throwable) {
        NimApiLogger.error(tag, message.append(json.opt(key)).toString(), throwable);
    }
}
