/*
 * Passes conversation-group events on to registered listeners. Each notify method first drops the
 * event if the SDK is not initialized or the service is not ready; otherwise it logs the event,
 * checks its arguments and posts delivery to CallbackDispatcher. The forward methods skip all of
 * those steps and call the listeners at once on the calling thread. Both paths share one static
 * copy-on-write listener set.
 */
package com.netease.nimlib.v2.notification;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 会话分组通知中心
 */
public class ConversationGroupNotificationCenter {

    /**
     * Each dispatch method iterates over a snapshot of this set, so registering or removing a
     * listener from inside a callback does not change the current pass. Duplicate registrations
     * are ignored.
     */
    private final static Set<V2NIMConversationGroupListener> listeners = new CopyOnWriteArraySet<>();

    public static void notifyConversationsAdded(String conversationGroupId, List<V2NIMConversation> conversationList) {
        // Returns before logging, so an event that arrives before initialization, or while the
        // service is not ready, leaves no trace and is not queued.
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        NimApiLogger.log("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup start");
        // This log runs before validation, so the size is logged as null when the list is null.
        NimApiLogger.log("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup, groupId: " + conversationGroupId + ", conversations.size: " +
                (conversationList != null ? conversationList.size() : null));
        // A null or empty group id, or a null or empty list, stops here after logging. Listeners
        // therefore only ever see a non-empty list from this path.
        if (TextUtils.isEmpty(conversationGroupId) || !CollectionUtils.isNotEmpty(conversationList)) {
            return;
        }
        // Logs one line per conversation, so a list of 50 writes 50 lines on top of the start,
        // size and end lines.
        for (V2NIMConversation conversation : conversationList) {
            NimApiLogger.log("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup, conversation = " + conversation);
        }
        NimApiLogger.log("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup end");
        // The lambda captures the list by reference. Changes the caller makes before the
        // dispatcher runs will be seen by listeners.
        CallbackDispatcher.post(() -> dispatchConversationsAdded(conversationGroupId, conversationList));
    }

    public static void notifyConversationsRemoved(String conversationGroupId, List<String> conversationIds) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        // Unlike the added path, the ids are logged as a single line, and the log runs before the
        // empty checks.
        NimApiLogger.log("V2NIMConversationGroupNotificationCenter", "onConversationsRemovedFromGroup, groupId: " + conversationGroupId + ", conversationIds: " + conversationIds);
        if (TextUtils.isEmpty(conversationGroupId) || CollectionUtils.isEmpty(conversationIds)) {
            return;
        }
        CallbackDispatcher.post(() -> dispatchConversationsRemoved(conversationGroupId, conversationIds));
    }

    public static void notifyGroupChanged(V2NIMConversationGroup conversationGroup) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        NimApiLogger.log("V2NIMConversationGroupNotificationCenter", "onConversationGroupChanged, group: " + conversationGroup);
        // A null group is logged and then dropped without reaching listeners.
        if (conversationGroup == null) {
            return;
        }
        CallbackDispatcher.post(() -> dispatchGroupChanged(conversationGroup));
    }

    public static void notifyGroupCreated(V2NIMConversationGroup group) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        NimApiLogger.log("V2NIMConversationGroupNotificationCenter", "onConversationGroupCreated, conversationGroup: " + group);
        if (group == null) {
            return;
        }
        CallbackDispatcher.post(() -> dispatchGroupCreated(group));
    }

    public static void notifyGroupDeleted(String groupId) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        NimApiLogger.log("V2NIMConversationGroupNotificationCenter", "onConversationGroupDeleted, groupId: " + groupId);
        // A null or empty id is logged and then dropped.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        CallbackDispatcher.post(() -> dispatchGroupDeleted(groupId));
    }

    /**
     * Returns false if the listener is already present. removeListener returns false if it was
     * absent.
     */
    public static boolean addListener(V2NIMConversationGroupListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMConversationGroupListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchGroupChanged(V2NIMConversationGroup group) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupChanged(group);
        }
    }

    private static void dispatchGroupCreated(V2NIMConversationGroup group) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupCreated(group);
        }
    }

    private static void dispatchGroupDeleted(String groupId) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupDeleted(groupId);
        }
    }

    /**
     * The list arrives as a raw List and is passed unchecked to the typed listener method.
     */
    private static void dispatchConversationsAdded(String conversationGroupId, List conversationList) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationsAddedToGroup(conversationGroupId, conversationList);
        }
    }

    private static void dispatchConversationsRemoved(String conversationGroupId, List conversationIds) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationsRemovedFromGroup(conversationGroupId, conversationIds);
        }
    }

    /**
     * Has no readiness guard, logging or argument check, and listeners run synchronously on the
     * caller's thread. A null group or empty list is delivered as is. The same holds for every
     * forward method below.
     */
    public static void forwardGroupCreated(V2NIMConversationGroup group) {
        dispatchGroupCreated(group);
    }

    public static void forwardConversationsRemoved(String groupId, List conversationIds) {
        dispatchConversationsRemoved(groupId, conversationIds);
    }

    public static void forwardGroupDeleted(String groupId) {
        dispatchGroupDeleted(groupId);
    }

    public static void forwardConversationsAdded(String conversationGroupId, List conversationList) {
        dispatchConversationsAdded(conversationGroupId, conversationList);
    }

    public static void forwardGroupChanged(V2NIMConversationGroup group) {
        dispatchGroupChanged(group);

    }
}
