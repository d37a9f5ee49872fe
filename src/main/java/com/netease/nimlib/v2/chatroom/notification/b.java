package com.netease.nimlib.v2.chatroom.notification;

import com.netease.nimlib.p.f;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/** Chatroom events posted to a listener set: each listener gets the event's value. */
public final class b {
    private b() {
    }

    public static void dispatchItems(CopyOnWriteArraySet<f.a_2> listeners, List<?> items) {
        for (f.a_2 listener : listeners) {
            listener.callback(items);
        }
    }

    public static void dispatchQueueElement(CopyOnWriteArraySet<f.a_2> listeners, V2NIMChatroomQueueElement element) {
        for (f.a_2 listener : listeners) {
            listener.callback(element);
        }
    }
}
