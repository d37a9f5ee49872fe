/*
 * Small predicates and pass-throughs for session read acks, returning boxed Boolean or Object
 * results.
 */
package com.netease.nimlib.biz.c.j;

import java.util.ArrayList;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

/**
 * Session read-ack steps.
 */
public final class SessionAckHelper {
    private SessionAckHelper() {
    }

    /**
     * Whether the ack is the one of the given session.
     */
    public static Boolean isAckOfSession(String sessionId, SessionTypeEnum sessionType, SessionAckInfo ack) {
        // Only the session id is compared and sessionType is ignored; a null ack gives false, and
        // sessionId must not be null.
        return ack != null && sessionId.equals(ack.getSessionId());
    }

    /**
     * Whether the list holds the packet property.
     */
    public static Boolean contains(ArrayList list, PacketProperty property) {
        // Uses the list's equals-based contains, so a match depends on how PacketProperty defines
        // equals.
        return list.contains(property);
    }

    /**
     * The packet property a read-ack request was answered with, kept as it is.
     */
    public static Object passOn(com.netease.nimlib.biz.e.k.SessionAckRequest request, PacketProperty property) {
        return property;
    }
}
