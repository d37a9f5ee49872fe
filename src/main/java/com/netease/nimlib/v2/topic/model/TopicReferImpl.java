/*
 * Immutable topic reference: conversation id, topic id and create time, fixed in the constructor
 * and returned unchanged by the getters.
 */
package com.netease.nimlib.v2.topic.model;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;

public class TopicReferImpl implements V2NIMTopicRefer {
    private final String conversationId;
    /**
     * Both longs are stored without checks, so 0 or negative values pass through as given.
     */
    private final long topicId;
    private final long createTime;

    public TopicReferImpl(String conversationId, long topicId, long createTime) {
        this.conversationId = conversationId;
        this.topicId = topicId;
        this.createTime = createTime;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public long getTopicId() {
        return topicId;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }
}
