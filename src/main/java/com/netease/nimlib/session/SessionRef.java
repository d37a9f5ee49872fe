/*
 * An immutable holder of one session id, fixed at construction.
 */
package com.netease.nimlib.session;

/**
 * A session, known by its id.
 */
public final class SessionRef {
    private final String sessionId;

    public SessionRef(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
