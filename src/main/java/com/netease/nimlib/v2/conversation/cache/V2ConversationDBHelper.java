/*
 * Merges a map of conversations into the helper's concurrent map.
 */
package com.netease.nimlib.v2.conversation.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The conversation store: its posted write step keeps the given conversations by id. */
public final class V2ConversationDBHelper {
    final Map<Object, Object> conversations = new ConcurrentHashMap<>();

    public static void putConversations(V2ConversationDBHelper helper, Map<?, ?> conversations) {
        // An entry with a null key or value makes putAll throw NullPointerException, as
        // ConcurrentHashMap allows neither; equal keys replace earlier values.
        helper.conversations.putAll(conversations);
    }
}
