/*
 * Relays proxy notifications to passthrough listeners. handleProxyNotify logs each notification,
 * drops null ones, and posts delivery through CallbackDispatcher to notifyProxyNotify, which calls
 * every listener in the static set that addListener and removeListener change.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.passthrough.V2NIMPassthroughListener;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify;

import java.util.concurrent.CopyOnWriteArraySet;

public class PassthroughNotificationCenter {
    private static final CopyOnWriteArraySet<V2NIMPassthroughListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Logging comes before the null check, so a null notification is still logged but never
     * delivered.
     */
    public static void handleProxyNotify(final V2NIMProxyNotify proxyNotify) {
        NimApiLogger.log("V2NIMPassthroughNotificationCenter", "onProxyNotify, proxyNotify: " + proxyNotify);
        if (proxyNotify == null) {
            return;
        }

        CallbackDispatcher.post(() -> notifyProxyNotify(proxyNotify));
    }

    public static boolean addListener(V2NIMPassthroughListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMPassthroughListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchProxyNotify(V2NIMProxyNotify proxyNotify) {
        // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed inside a
        // callback only count from the next notification.
        for (V2NIMPassthroughListener listener : listeners) {
            listener.onProxyNotify(proxyNotify);
        }
    }

    /**
     * Calling this directly delivers at once, without the null check or the post.
     */
    public static void notifyProxyNotify(V2NIMProxyNotify proxyNotify) {
        dispatchProxyNotify(proxyNotify);
    }
}
