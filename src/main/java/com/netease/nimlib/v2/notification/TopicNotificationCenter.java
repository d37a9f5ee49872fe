/*
 * Keeps a static set of topic listeners and delivers added, updated and removed topic events to
 * them. The notify entries drop null or empty input silently, log, and post a delivery to
 * CallbackDispatcher. The publish entries run the private dispatch loops at once on the calling
 * thread with no checks. Registration here refuses a null listener.
 */
package com.netease.nimlib.v2.notification;

import androidx.activity.o_2;

import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicListener;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class TopicNotificationCenter {

    /**
     * Iteration works on a snapshot, so a change to the set during a callback affects only later
     * events.
     */
    private static final CopyOnWriteArraySet<V2NIMTopicListener> listeners = new CopyOnWriteArraySet<>();

    private static void dispatchTopicUpdated(V2NIMTopic topic) {
        for (V2NIMTopicListener listener : listeners) {
            listener.onTopicUpdated(topic);
        }
    }

    private static void dispatchTopicsRemoved(List<V2NIMTopicRefer> topics) {
        for (V2NIMTopicListener listener : listeners) {
            listener.onTopicsRemoved(topics);
        }
    }

    private static void dispatchTopicAdded(V2NIMTopic topic) {
        for (V2NIMTopicListener listener : listeners) {
            listener.onTopicAdded(topic);
        }
    }

    /**
     * A null topic is dropped without even a warning.
     */
    public static void notifyTopicAdded(V2NIMTopic topic) {
        if (topic == null) {
            return;
        }
        NimApiLogger.log("V2NIMTopicNotificationCenter", "onTopicAdded, topic: " + topic);
        CallbackDispatcher.post(new o_2(topic, 12));
    }

    public static void notifyTopicUpdated(V2NIMTopic topic) {
        if (topic == null) {
            return;
        }
        NimApiLogger.log("V2NIMTopicNotificationCenter", "onTopicUpdated, topic: " + topic);
        CallbackDispatcher.post(() -> dispatchTopicUpdated(topic));
    }

    /**
     * Builds one log line for the whole batch. For example, two refers where the second is null
     * log as onTopicsRemoved, topics.size: 2, topics: [{conversationId=c1, topicId=t1} {null} ].
     * Null entries are logged as {null} but stay in the list that listeners receive.
     */
    public static void notifyTopicsRemoved(List<V2NIMTopicRefer> topics) {
        if (topics == null || topics.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("onTopicsRemoved, ");
        builder.append("topics.size");
        builder.append(": ");
        builder.append(topics.size());
        builder.append(", topics: [");
        for (V2NIMTopicRefer topic : topics) {
            if (topic == null) {
                builder.append("{null} ");
                continue;
            }
            builder.append("{conversationId=");
            builder.append(topic.getConversationId());
            builder.append(", topicId=");
            builder.append(topic.getTopicId());
            builder.append("} ");
        }
        builder.append("]");

        NimApiLogger.log("V2NIMTopicNotificationCenter", builder.toString());

        CallbackDispatcher.post(() -> dispatchTopicsRemoved(topics));
    }

    public static void publishTopicUpdated(V2NIMTopic topic) {
        dispatchTopicUpdated(topic);
    }

    public static void publishTopicAdded(V2NIMTopic topic) {
        dispatchTopicAdded(topic);
    }

    /**
     * No null or empty check here; the list goes to the listeners as given.
     */
    public static void publishTopicsRemoved(List<V2NIMTopicRefer> data) {
        dispatchTopicsRemoved(data);
    }

    /**
     * Short-circuit: a null listener returns false without touching the set. Otherwise the result
     * is true only if the listener was not already registered.
     */
    public static boolean registerListener(V2NIMTopicListener listener) {
        return listener != null && listeners.add(listener);
    }

    /**
     * Returns false for null or for a listener not in the set.
     */
    public static boolean unregisterListener(V2NIMTopicListener listener) {
        return listener != null && listeners.remove(listener);
    }
}
