/*
 * Maps a session read acknowledgement to its session, taking the id straight from the ack info.
 */
package com.netease.nimlib.m;

import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

/**
 * Session read acknowledgements.
 */
public class SessionAcks {
    /**
     * The session an acknowledgement is for.
     */
    public static Object sessionOf(SessionAcks acks, SessionAckInfo info) {
        return info.getSessionId();
    }
}
