/*
 * Static helpers, with no instances, that write session step details and id–text entries to the
 * SDK log under a fixed tag.
 */
package com.netease.nimlib.v2.q;

import android.util.Pair;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Logs the session steps that are run later on the SDK's handler.
 */
public final class SessionStepLogger {
    private SessionStepLogger() {
    }

    public static void logSessionStep(String sessionId, SessionTypeEnum type, String value) {
        // Writes a single line, e.g. session "a", type P2P and value "x" give "session a (P2P):
        // x"; null arguments print as "null".
        NimApiLogger.log("V2Session", "session " + sessionId + " (" + type + "): " + value);
    }

    public static void logEntry(Pair<Long, String> entry) {
        // A null entry throws NullPointerException; a null element prints as "null".
        NimApiLogger.log("V2Session", "entry " + entry.first + ": " + entry.second);
    }
}
