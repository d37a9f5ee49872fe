/*
 * Immutable inputs for creating a topic: its name and a server extension, stored as given with no
 * null or empty check.
 */
package com.netease.nimlib.sdk.v2.topic.params;

public class V2NIMCreateTopicParams {
    private final String topicName;
    private final String serverExtension;

    public V2NIMCreateTopicParams(String topicName, String serverExtension) {
        this.topicName = topicName;
        this.serverExtension = serverExtension;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getServerExtension() {
        return serverExtension;
    }
}
