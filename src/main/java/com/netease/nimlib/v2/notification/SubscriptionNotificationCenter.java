/*
 * Forwards user status changes to subscribe listeners. handleUserStatusChanged logs the list,
 * drops a null or empty list, and posts delivery through CallbackDispatcher to
 * notifyUserStatusChanged. That method loops over the shared static listener set, which
 * addListener and removeListener change.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class SubscriptionNotificationCenter {
    private static final CopyOnWriteArraySet<V2NIMSubscribeListener> listeners = new CopyOnWriteArraySet<>();

    public static void handleUserStatusChanged(final List<V2NIMUserStatus> userStatusList) {
        NimApiLogger.log("V2NIMSubscriptionNotificationCenter", "onUserStatusChanged, userStatusList: " + userStatusList);
        // An empty list is dropped as well, so listeners only ever see at least one status from
        // this path.
        if (userStatusList == null || userStatusList.isEmpty()) {
            return;
        }

        // Every listener receives the same list object, so any change one listener makes to it is
        // seen by the listeners called after it.
        CallbackDispatcher.post(() -> notifyUserStatusChanged(userStatusList));
    }

    public static boolean addListener(V2NIMSubscribeListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMSubscribeListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchUserStatusChanged(List<V2NIMUserStatus> userStatusList) {
        for (V2NIMSubscribeListener listener : listeners) {
            listener.onUserStatusChanged(userStatusList);
        }
    }

    /**
     * Takes a raw List, so direct callers skip the element type check and the null or empty
     * filter, and delivery happens immediately.
     */
    public static void notifyUserStatusChanged(List userStatusList) {
        dispatchUserStatusChanged(userStatusList);
    }
}
