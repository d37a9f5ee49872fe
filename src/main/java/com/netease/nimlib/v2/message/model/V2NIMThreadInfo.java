/*
 * Immutable reference to the message a thread points at, held in the threadReply and threadRoot
 * fields of V2NIMMessageImpl. All seven values are fixed in the constructor. Getters expose
 * sender, receiver, client id, server id and create time.
 */
package com.netease.nimlib.v2.message.model;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

/**
 * The message a thread reply or root points at, in the conversation of the message holding it.
 */
public class V2NIMThreadInfo {
    /**
     * All fields are final, so an instance cannot change after construction.
     */
    private final String senderId;
    private final String receiverId;
    private final String messageClientId;
    private final long serverId;
    private final V2NIMConversationType conversationType;
    private final String sessionId;
    private final long createTime;

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public V2NIMThreadInfo(String senderId, String receiverId, String messageClientId, long serverId, V2NIMConversationType conversationType, String sessionId, long createTime) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.messageClientId = messageClientId;
        this.serverId = serverId;
        this.conversationType = conversationType;
        this.sessionId = sessionId;
        this.createTime = createTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getMessageClientId() {
        return messageClientId;
    }

    /**
     * A long that is whatever the constructor received; no default is substituted.
     */
    public long getServerId() {
        return serverId;
    }

    public long getCreateTime() {
        return createTime;
    }
}
