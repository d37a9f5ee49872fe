// Stand-in for firebase-sessions' EventGDTLogger: its transport transformer encodes a session event as JSON bytes.
package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventGDTLogger {
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        try {
            return new JSONObject().put("event_type", "SESSION_START").put("session_id", event.sessionId)
                    .put("event_timestamp_us", event.timestampUs).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
