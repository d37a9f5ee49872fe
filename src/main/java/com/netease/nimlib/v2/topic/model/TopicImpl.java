/*
 * Holds one decoded topic as an immutable V2NIMTopic, built by TopicCodec.parseTopic. Identity
 * rests on conversation id, topic id and create time: equals and hashCode use only these three
 * fields. The root message's server id is kept as a long and exposed both as a string and as a raw
 * value.
 */
package com.netease.nimlib.v2.topic.model;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;

import java.util.Objects;

public class TopicImpl implements V2NIMTopic {
    private final String conversationId;
    private final long topicId;
    private final String topicName;
    private final String messageClientId;
    private final long messageServerId;
    private final long messageTime;
    private final String serverExtension;
    private final long createTime;
    private final long updateTime;
    private final String extensionJson;
    /**
     * Every field is final and set only here. The flags argument is not stored.
     */
    public TopicImpl(String conversationId, long topicId, String topicName, int flags, String messageClientId, long messageServerId, long messageTime, String serverExtension, long createTime, long updateTime, String extensionJson) {
        this.conversationId = conversationId;
        this.topicId = topicId;
        this.topicName = topicName;
        this.messageClientId = messageClientId;
        this.messageServerId = messageServerId;
        this.messageTime = messageTime;
        this.serverExtension = serverExtension;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.extensionJson = extensionJson;
    }

    /**
     * Raw server id, where 0 means none was present in the extension.
     */
    public long getMessageServerIdValue() {
        return messageServerId;
    }

    /**
     * The tag-6 extension string exactly as received. toString leaves it out.
     */
    public String getExtensionJson() {
        return extensionJson;
    }

    /**
     * Accepts any V2NIMTopicRefer, not only another TopicImpl, and compares the same three fields
     * that hashCode hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof V2NIMTopicRefer)) return false;
        V2NIMTopicRefer topic = (V2NIMTopicRefer) o;
        return topicId == topic.getTopicId() &&
                createTime == topic.getCreateTime() &&
                Objects.equals(conversationId, topic.getConversationId());
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getMessageClientId() {
        return messageClientId;
    }

    @Override
    public String getMessageServerId() {
        // A server id of 0 comes back as "" rather than "0". That empty string is what
        // buildExtensionJson then writes when a topic is renamed.
        if (messageServerId == 0) {
            return "";
        }
        return String.valueOf(messageServerId);
    }

    @Override
    public long getMessageTime() {
        return messageTime;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public long getTopicId() {
        return topicId;
    }

    @Override
    public String getTopicName() {
        return topicName;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Uses the same three fields as equals, so equal topics hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(conversationId, topicId, createTime);
    }

    @Override
    public String toString() {
        return "V2NIMTopic{" +
                "conversationId='" + conversationId + '\'' +
                ", topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", messageClientId='" + messageClientId + '\'' +
                ", messageServerId=" + messageServerId +
                ", messageTime=" + messageTime +
                ", serverExtension='" + serverExtension + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }

}
