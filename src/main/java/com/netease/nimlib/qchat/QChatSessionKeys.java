/*
 * Builds "server_channel" session keys from a server id and a map entry. Use the key variant when
 * the channel id is the entry's key, and the value variant when it is the value.
 */
package com.netease.nimlib.qchat;

import java.util.Map;

/**
 * QChat session keys.
 */
public final class QChatSessionKeys {
    private QChatSessionKeys() {
    }

    /**
     * The "server_channel" key of a channel entry within a server.
     */
    public static String keyOfEntryKey(Long serverId, Map.Entry channel) {
        // With server 5 and an entry keyed 9, this gives "5_9".
        return serverId + "_" + channel.getKey();
    }

    /**
     * The "server_channel" key of a channel entry whose value is the channel id.
     */
    public static String keyOfEntryValue(Long serverId, Map.Entry channel) {
        return serverId + "_" + channel.getValue();
    }
}
