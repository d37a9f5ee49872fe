/*
 * Immutable inputs for updating a topic: the existing V2NIMTopic to change, plus a new name and
 * server extension. The constructor stores all three without checks, so null values pass through
 * to the getters.
 */
package com.netease.nimlib.sdk.v2.topic.params;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;

public class V2NIMUpdateTopicParams {
    private final V2NIMTopic topic;
    private final String topicName;
    private final String serverExtension;

    public V2NIMUpdateTopicParams(V2NIMTopic topic, String topicName, String serverExtension) {
        this.topic = topic;
        this.topicName = topicName;
        this.serverExtension = serverExtension;
    }

    public V2NIMTopic getTopic() {
        return topic;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getServerExtension() {
        return serverExtension;
    }
}
