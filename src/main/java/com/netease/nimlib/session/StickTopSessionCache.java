/*
 * A process-wide map from session id to stick-top info, rebuilt wholesale by update and read by
 * get.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stick-top sessions of the account, by session id.
 */
public final class StickTopSessionCache {
    private static final Map<String, StickTopSessionInfo> SESSIONS = new ConcurrentHashMap<>();

    private StickTopSessionCache() {
    }

    public static void update(List<StickTopSessionInfo> list) {
        // Clearing first makes update a full replacement: a session missing from the new list is
        // gone afterwards, and an id listed twice keeps its last info.
        SESSIONS.clear();
        for (StickTopSessionInfo info : list) {
            SESSIONS.put(info.getSessionId(), info);
        }
    }

    public static StickTopSessionInfo get(String sessionId) {
        return SESSIONS.get(sessionId);
    }
}
