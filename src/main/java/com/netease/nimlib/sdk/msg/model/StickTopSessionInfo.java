/*
 * Immutable pair of a stuck-to-top session's id and its update time, stored exactly as passed with
 * no checks.
 */
package com.netease.nimlib.sdk.msg.model;

public class StickTopSessionInfo {
    private final String sessionId;
    private final long updateTime;

    public StickTopSessionInfo(String sessionId, long updateTime) {
        this.sessionId = sessionId;
        this.updateTime = updateTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
