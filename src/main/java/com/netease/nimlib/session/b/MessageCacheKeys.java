/*
 * Helpers that key messages by uuid for SessionMessageCache maps: filing or removing a message,
 * pairing it with its key, and collecting caches that differ from the current one.
 */
package com.netease.nimlib.session.b;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

/**
 * Message keys for the session caches.
 */
public final class MessageCacheKeys {
    private MessageCacheKeys() {
    }

    /**
     * The message's uuid, its key in the caches.
     */
    public static String keyOf(IMMessage message) {
        return message.getUuid();
    }

    /**
     * Files the message in the session's cache under its key, or takes it out.
     */
    public static IMMessage putOrRemove(boolean add, SessionMessageCache cache, IMMessage message) {
        if (add) {
            cache.put(keyOf(message), message);
        } else {
            // Removal goes by uuid alone, so whatever message is cached under that uuid is
            // dropped.
            cache.remove(keyOf(message));
        }
        return message;
    }

    /**
     * Collects a session cache that differs from the current one; true when it does.
     */
    public static Boolean collectChanged(SessionMessageCache current, ArrayList<SessionMessageCache> changed, SessionMessageCache cache) {
        // SessionMessageCache is a HashMap, so equals compares entries: a distinct cache holding
        // the same uuid-to-message entries counts as unchanged, and a null current always counts
        // as changed.
        boolean differs = !cache.equals(current);
        if (differs) {
            changed.add(cache);
        }
        return differs;
    }

    /**
     * The message as the keyed pair the caches file: its key (keyOf) and itself.
     */
    public static android.util.Pair<String, IMMessage> keyedPair(IMMessage message) {
        return new android.util.Pair<>(keyOf(message), message);
    }

    /**
     * The key a keyed pair is filed under: its first.
     */
    public static Object keyOfPair(MessageCacheKeys keys, android.util.Pair pair) {
        return pair.first;
    }
}
