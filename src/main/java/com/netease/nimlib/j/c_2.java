package com.netease.nimlib.j;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The SDK's message listener registry: a listener added here gets the messages the SDK hands on.
 */
public final class c_2 {
    private static final CopyOnWriteArraySet<V2NIMMessageListener> messageListeners = new CopyOnWriteArraySet<>();

    private c_2() {
    }

    public static void e(V2NIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public static void X(List<V2NIMMessage> messages) {
        for (V2NIMMessageListener listener : messageListeners) {
            listener.onReceiveMessages(messages);
        }
    }
}
