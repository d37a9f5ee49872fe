package com.netease.nimlib.session;

/**
 * A session, known by its id.
 */
public final class r_2 {
    private final String sessionId;

    public r_2(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
