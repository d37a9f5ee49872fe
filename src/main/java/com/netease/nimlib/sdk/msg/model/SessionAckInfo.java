/*
 * Immutable pair of session id and read-up-to time; the long time is stored as given, with no unit
 * conversion or validation.
 */
package com.netease.nimlib.sdk.msg.model;

/**
 * A session's read acknowledgement: the session and the time read up to.
 */
public class SessionAckInfo {
    private final String sessionId;
    private final long time;

    public SessionAckInfo(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
