/*
 * Tests whether a message's uuid is in a list. A null message counts as absent, and matching uses
 * the list's contains, so equals on the uuids.
 */
package com.netease.nimlib.m;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Message list steps.
 */
public final class MessageUuidFilter {
    private MessageUuidFilter() {
    }

    /**
     * Whether the message's uuid is one of the list's.
     */
    public static Boolean hasUuidIn(List uuids, IMMessage message) {
        return message != null && uuids.contains(message.getUuid());
    }
}
