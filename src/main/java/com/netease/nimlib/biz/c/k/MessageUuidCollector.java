/*
 * Adds each message's uuid to a set the caller owns and returns the message unchanged; a repeated
 * uuid is stored once.
 */
package com.netease.nimlib.biz.c.k;

import com.netease.nimlib.session.IMMessageImpl;

import java.util.Set;

/**
 * Collects the uuids of the messages a handler goes through.
 */
public final class MessageUuidCollector {
    private MessageUuidCollector() {
    }

    /**
     * Adds the message's uuid to the set and hands the message on.
     */
    public static Object collectUuid(Set<String> uuids, IMMessageImpl message) {
        uuids.add(message.getUuid());
        return message;
    }
}
