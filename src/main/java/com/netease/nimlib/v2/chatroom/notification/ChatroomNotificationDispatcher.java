/*
 * Delivers chat room notification events, an error or a list, by calling each callback in the set
 * in turn with the same object.
 */
package com.netease.nimlib.v2.chatroom.notification;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.v2.V2NIMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/** Chatroom events posted to a listener set: each listener gets the event's value. */
public final class ChatroomNotificationDispatcher {
    private ChatroomNotificationDispatcher() {
    }

    public static void dispatchError(CopyOnWriteArraySet<Callbacks.ResultCallback> listeners, V2NIMError error) {
        // The loop walks a snapshot of the set, so changes to it during delivery take effect on
        // the next event; a throwing listener stops delivery to the rest.
        for (Callbacks.ResultCallback listener : listeners) {
            listener.callback(error);
        }
    }

    public static void dispatchItems(CopyOnWriteArraySet<Callbacks.ResultCallback> listeners, List<?> items) {
        for (Callbacks.ResultCallback listener : listeners) {
            listener.callback(items);
        }
    }
}
