// Stand-in for firebase-sessions' SessionEvent: a session-start event for one session.
package com.google.firebase.sessions;

public final class SessionEvent {
    public String sessionId;
    public long timestampUs;
}
