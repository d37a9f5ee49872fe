/*
 * Pairs a thread's root message with its replies: the constructor takes the root message, a
 * timestamp, a reply count and the reply list, and the getters return them unchanged.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.result.V2NIMThreadMessageListResult;

import java.util.List;

public class ThreadMessageListResultImpl implements V2NIMThreadMessageListResult {

    public ThreadMessageListResultImpl(V2NIMMessage message, long timestamp, int replyCount, List<V2NIMMessage> replyList) {
        this.message = message;
        this.timestamp = timestamp;
        // replyCount is kept as given rather than taken from replyList.size(), so the two values
        // can differ.
        this.replyCount = replyCount;
        // The reply list is stored by reference, not copied.
        this.replyList = replyList;
    }

    private final V2NIMMessage message;
    private final long timestamp;
    private final int replyCount;
    private final List<V2NIMMessage> replyList;

    @Override
    public V2NIMMessage getMessage() {
        return message;
    }

    @Override
    public int getReplyCount() {
        return replyCount;
    }

    @Override
    public List<V2NIMMessage> getReplyList() {
        return replyList;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Prints the root message and the whole reply list through their own toString methods, so the
     * output grows with the number of replies.
     */
    @Override
    public String toString() {
        return "V2NIMThreadMessageListResult{" +
                "message=" + message +
                ", timestamp=" + timestamp +
                ", replyCount=" + replyCount +
                ", replyList=" + replyList +
                '}';
    }
}
