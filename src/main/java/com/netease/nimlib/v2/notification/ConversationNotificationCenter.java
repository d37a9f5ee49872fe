/*
 * Passes conversation events on to registered listeners: sync start, finish and failure, creation,
 * changes, deletion, read-time updates and unread-count changes. Each notify method returns early
 * unless the SDK is initialized and the service is ready, then logs the event and posts delivery
 * to CallbackDispatcher, so listeners are called later rather than on the notifier's thread. Some
 * notify methods also drop null or empty arguments. The forward methods call the dispatch loops
 * directly, with no guard, logging or check. All paths iterate one static copy-on-write listener
 * set.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConversationNotificationCenter {

    /**
     * Each dispatch loop walks a snapshot of this set, so a listener that unregisters itself
     * inside a callback still gets the current event; the removal takes effect from the next one.
     * Registering the same listener twice has no effect.
     */
    private final static CopyOnWriteArraySet<V2NIMConversationListener> listeners = new CopyOnWriteArraySet<>();

    //同步开始
    public static void notifySyncStarted() {
        // When the guard fails, the event is dropped, not queued. Sync events raised before the
        // service is ready are lost rather than delivered later.
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onSyncStarted");
        // Sync events carry no arguments, so nothing is validated before posting.
        CallbackDispatcher.post(() -> dispatchSyncStarted());
    }

    public static void notifySyncFinished() {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onSyncFinished");
        CallbackDispatcher.post(() -> dispatchSyncFinished());
    }

    public static void notifySyncFailed(final V2NIMError error) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onSyncFailed, error: " + error);
        // The error is passed on even if it is null; only the readiness guard applies.
        CallbackDispatcher.post(() -> dispatchSyncFailed(error));
    }
    /**
     * 通知会话新增
     *
     * @param conversation 新增的会话
     */
    public static void notifyConversationCreated(V2NIMConversation conversation) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        // A null conversation is logged as a warning and not delivered, so onConversationCreated
        // never receives null from this path.
        if (conversation == null) {
            NimApiLogger.warn("V2NIMConversationNotificationCenter", "onConversationCreated, conversation is null");
            return;
        }
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onConversationCreated, conversation: " + conversation);
        CallbackDispatcher.post(() -> dispatchConversationCreated(conversation));
    }

    /**
     * 会话更新
     *
     * @param conversationList 更新的会话数据
     */
    public static void notifyConversationChanged(final List<V2NIMConversation> conversationList) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        // A null or empty list returns silently, before any logging. The created path, by
        // contrast, warns on null.
        if (CollectionUtils.isEmpty(conversationList)) {
            return;
        }
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onConversationChanged start");
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onConversationChanged, conversationList.size: " +
                conversationList.size());
        // With the start, size and end lines, a list of 3 writes 6 log lines in total.
        for (V2NIMConversation conversation : conversationList) {
            NimApiLogger.log("V2NIMConversationNotificationCenter", "onConversationChanged, conversation = " + conversation);
        }
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onConversationChanged end");
        // The lambda captures the list by reference, and the list is read only when the dispatcher
        // runs.
        CallbackDispatcher.post(() -> dispatchConversationChanged(conversationList));
    }

    public static void notifyConversationReadTimeUpdated(final String conversationId, final long readTime) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        // Neither the id nor the read time is checked, so any value, including a null id, reaches
        // listeners.
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onConversationReadTimeUpdated, conversationId: " + conversationId + ", readTime: " + readTime);
        CallbackDispatcher.post(() -> dispatchReadTimeUpdated(conversationId, readTime));
    }

    /**
     * 会话删除
     *
     * @param conversationIds 删除的会话 ID 列表
     */
    public static void notifyConversationsDeleted(final List<String> conversationIds) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        // An empty deletion is dropped without a log line.
        if (CollectionUtils.isEmpty(conversationIds)) {
            return;
        }
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onConversationDeleted, conversationIds: " + conversationIds);
        CallbackDispatcher.post(() -> dispatchConversationsDeleted(conversationIds));
    }

    /**
     * 总的未读数变化
     *
     * @param totalUnreadCount 未读数总数
     */
    public static void notifyTotalUnreadCountChanged(final int totalUnreadCount) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        // The count is passed on as given. There is no range check, so even a negative value
        // reaches listeners.
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onTotalUnreadCountChanged, unreadCount: " + totalUnreadCount);
        CallbackDispatcher.post(() -> dispatchTotalUnreadCountChanged(totalUnreadCount));
    }

    /**
     * 按照筛选条件未读数变化
     */
    public static void notifyUnreadCountChangedByFilter(final V2NIMConversationFilter filter, final int unreadCount) {
        if (!NimCore.isInitialized() || !NimCore.isServiceReady()) {
            return;
        }
        // Both the filter and the count are passed through unchecked, and a null filter is
        // delivered as is.
        NimApiLogger.log("V2NIMConversationNotificationCenter", "onUnreadCountChangedByFilter, filter: " + filter + ", unreadCount: " + unreadCount);
        CallbackDispatcher.post(() -> dispatchUnreadCountChangedByFilter(filter, unreadCount));
    }

    /**
     * Returns true only when the listener was not already registered.
     */
    public static boolean addListener(V2NIMConversationListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMConversationListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchConversationCreated(V2NIMConversation conversation) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationCreated(conversation);
        }
    }

    /**
     * Takes a raw List and hands it unchecked to the typed listener method. The same applies to
     * the deletion loop below.
     */
    private static void dispatchConversationChanged(List conversationList) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationChanged(conversationList);
        }
    }

    private static void dispatchConversationsDeleted(List conversationIds) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationDeleted(conversationIds);
        }
    }

    private static void dispatchTotalUnreadCountChanged(int unreadCount) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onTotalUnreadCountChanged(unreadCount);
        }
    }

    private static void dispatchUnreadCountChangedByFilter(V2NIMConversationFilter filter, int unreadCount) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onUnreadCountChangedByFilter(filter, unreadCount);
        }
    }

    private static void dispatchReadTimeUpdated(String conversationId, long readTime) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationReadTimeUpdated(conversationId, readTime);
        }
    }

    private static void dispatchSyncStarted() {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncStarted();
        }
    }


    private static void dispatchSyncFailed(V2NIMError error) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncFailed(error);
        }
    }

    private static void dispatchSyncFinished() {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncFinished();
        }
    }

    /**
     * Bypasses the readiness guard, logging, argument checks and the dispatcher, so listeners run
     * synchronously on the calling thread. For example, forwardConversationCreated(null) passes
     * null to every listener, where notifyConversationCreated would have dropped it.
     */
    public static void forwardConversationCreated(V2NIMConversation conversation) {
        dispatchConversationCreated(conversation);
    }

    public static void forwardConversationChanged(List conversationList) {
        dispatchConversationChanged(conversationList);
    }

    public static void forwardSyncFailed(V2NIMError error) {
        dispatchSyncFailed(error);
    }

    public static void forwardSyncFinished() {
        dispatchSyncFinished();
    }

    /**
     * Takes readTime before conversationId, the reverse of notifyConversationReadTimeUpdated, and
     * reorders them for the dispatch call. Callers must pass the arguments in this order.
     */
    public static void forwardConversationReadTimeUpdated(long readTime, String conversationId) {
        dispatchReadTimeUpdated(conversationId, readTime);
    }

    public static void forwardSyncStarted() {
        dispatchSyncStarted();
    }

    public static void forwardConversationsDeleted(List conversationIds) {
        dispatchConversationsDeleted(conversationIds);
    }
}
