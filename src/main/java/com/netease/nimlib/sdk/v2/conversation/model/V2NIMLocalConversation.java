/*
 * Immutable holder for the id of a conversation stored on this device.
 */
package com.netease.nimlib.sdk.v2.conversation.model;

/**
 * A conversation kept on this device.
 */
public class V2NIMLocalConversation {
    /**
     * Set once in the constructor; nothing checks it, so null is accepted.
     */
    private final String conversationId;

    public V2NIMLocalConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
