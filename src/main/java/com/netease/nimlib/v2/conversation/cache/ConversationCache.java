/*
 * One shared in-memory map of local conversations by id, plus two volatile flags for sync
 * progress. ConcurrentHashMap and volatile let threads read and write them without locking.
 */
package com.netease.nimlib.v2.conversation.cache;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local conversations in memory, by conversation id, and whether a sync is running.
 */
public class ConversationCache {
    private static final ConversationCache instance = new ConversationCache();

    private final Map<String, V2NIMLocalConversation> conversations = new ConcurrentHashMap<>();
    private volatile boolean syncing;
    /**
     * Only onSyncFinished writes this field and it writes true, so once set it stays set.
     */
    private volatile boolean synced;

    public static ConversationCache getInstance() {
        return instance;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    /**
     * From now on the cache holds every conversation the sync brought.
     */
    public void onSyncFinished() {
        synced = true;
    }

    public void putConversation(V2NIMLocalConversation conversation) {
        // ConcurrentHashMap rejects null keys and values, so null conversations and null ids are
        // skipped; a later conversation with the same id replaces the earlier one.
        if (conversation != null && conversation.getConversationId() != null) {
            conversations.put(conversation.getConversationId(), conversation);
        }
    }

    public void putConversations(List<V2NIMLocalConversation> list) {
        // A null list throws NullPointerException; null entries inside it are skipped by
        // putConversation.
        for (V2NIMLocalConversation conversation : list) {
            putConversation(conversation);
        }
    }

    public void removeConversations(List<String> conversationIds) {
        for (String conversationId : conversationIds) {
            if (conversationId != null) {
                conversations.remove(conversationId);
            }
        }
    }

    public V2NIMLocalConversation getConversation(String conversationId) {
        // Null is checked first because ConcurrentHashMap.get throws on a null key.
        return conversationId == null ? null : conversations.get(conversationId);
    }
}
