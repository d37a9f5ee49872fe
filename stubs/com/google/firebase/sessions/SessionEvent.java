// Stand-in for firebase-sessions' SessionEvent: a session-start event for one session.
package com.google.firebase.sessions;

public final class SessionEvent {
    public final String sessionId;
    public final long timestampUs;

    public SessionEvent(String sessionId, long timestampUs) {
        this.sessionId = sessionId;
        this.timestampUs = timestampUs;
    }
}
