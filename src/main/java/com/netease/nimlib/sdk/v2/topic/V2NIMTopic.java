/*
 * A topic adds its message client and server ids, message time, name, server extension and update
 * time to the keys in V2NIMTopicRefer.
 */
package com.netease.nimlib.sdk.v2.topic;

public interface V2NIMTopic extends V2NIMTopicRefer {
    String getMessageClientId();
    String getMessageServerId();
    long getMessageTime();
    String getServerExtension();
    String getTopicName();
    long getUpdateTime();
}
