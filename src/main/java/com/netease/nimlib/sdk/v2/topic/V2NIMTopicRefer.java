/*
 * Minimal topic reference: the conversation id, a numeric topic id and a creation time.
 */
package com.netease.nimlib.sdk.v2.topic;

public interface V2NIMTopicRefer {
    String getConversationId();
    long getTopicId();
    long getCreateTime();
}
