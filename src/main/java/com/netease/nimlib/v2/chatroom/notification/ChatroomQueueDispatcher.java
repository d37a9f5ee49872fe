/*
 * Delivers chat room queue events, a list or a single queue element, by calling each callback in
 * the set with the same object.
 */
package com.netease.nimlib.v2.chatroom.notification;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/** Chatroom events posted to a listener set: each listener gets the event's value. */
public final class ChatroomQueueDispatcher {
    private ChatroomQueueDispatcher() {
    }

    public static void dispatchItems(CopyOnWriteArraySet<Callbacks.ResultCallback> listeners, List<?> items) {
        // Every listener gets the same list instance, so a change one listener makes to it is seen
        // by those called after.
        for (Callbacks.ResultCallback listener : listeners) {
            listener.callback(items);
        }
    }

    public static void dispatchQueueElement(CopyOnWriteArraySet<Callbacks.ResultCallback> listeners, V2NIMChatroomQueueElement element) {
        for (Callbacks.ResultCallback listener : listeners) {
            listener.callback(element);
        }
    }
}
