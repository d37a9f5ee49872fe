/*
 * Topic callbacks: full topics arrive on add and update, but only references on removal.
 */
package com.netease.nimlib.sdk.v2.topic;

import java.util.List;

public interface V2NIMTopicListener {
    void onTopicAdded(V2NIMTopic topic);

    void onTopicUpdated(V2NIMTopic topic);

    void onTopicsRemoved(List<V2NIMTopicRefer> topics);
}
