/*
 * Delivers chat room events to every callback in a listener set by calling each one directly: a
 * flag, a list, or a status paired with its error.
 */
package com.netease.nimlib.v2.chatroom.j;

import android.util.Pair;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/** Chat room events posted to a listener set: each listener gets the event's value. */
public final class ChatroomEventDispatcher {
    private ChatroomEventDispatcher() {
    }

    public static void dispatchFlag(CopyOnWriteArraySet<Callbacks.ResultCallback> listeners, boolean flag) {
        // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed during
        // delivery do not change this pass; an exception from a listener stops the rest.
        for (Callbacks.ResultCallback listener : listeners) {
            listener.callback(flag);
        }
    }

    public static void dispatchItems(CopyOnWriteArraySet<Callbacks.ResultCallback> listeners, List<?> items) {
        for (Callbacks.ResultCallback listener : listeners) {
            listener.callback(items);
        }
    }

    /** The room's new status, with the error that caused it (null if none). */
    public static void dispatchStatus(CopyOnWriteArraySet<Callbacks.ResultCallback> listeners, V2NIMChatroomStatus status, V2NIMError error) {
        for (Callbacks.ResultCallback listener : listeners) {
            // Listeners receive an android.util.Pair with the status first and the error second.
            listener.callback(new Pair<>(status, error));
        }
    }
}
