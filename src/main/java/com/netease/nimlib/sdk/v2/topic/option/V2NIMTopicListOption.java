/*
 * Immutable query for listing a conversation's topics. It holds a begin-to-end time window, a
 * limit, a query direction and a next token, all kept exactly as passed. No check ties beginTime
 * to endTime or bounds the limit, so an inverted window or a zero limit reaches the getters
 * unchanged.
 */
package com.netease.nimlib.sdk.v2.topic.option;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;

public class V2NIMTopicListOption {
    private final String conversationId;
    private final long beginTime;
    private final long endTime;
    private final int limit;
    private final V2NIMQueryDirection direction;
    /**
     * A null token is stored as null; nothing in this class supplies a starting token.
     */
    private final String nextToken;

    public V2NIMTopicListOption(String conversationId, long beginTime, long endTime, int limit, V2NIMQueryDirection direction, String nextToken) {
        this.conversationId = conversationId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.limit = limit;
        this.direction = direction;
        this.nextToken = nextToken;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLimit() {
        return limit;
    }

    public V2NIMQueryDirection getDirection() {
        return direction;
    }

    public String getNextToken() {
        return nextToken;
    }
}
