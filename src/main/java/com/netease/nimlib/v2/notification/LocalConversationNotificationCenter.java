/*
 * Relays local conversation events to the registered listeners and keeps ConversationCache in
 * step. Each handle method logs, updates the cache where the event changes it, then posts a task
 * through CallbackDispatcher. That task reaches the dispatch loop, either directly or through a
 * notify method. The cache write always comes before the post, so listeners see the new state. All
 * state is static: the listener set and the shared cache singleton.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMLocalConversationFilter;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.conversation.cache.ConversationCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 会话对外回调
 */
public class LocalConversationNotificationCenter {
    /**
     * Copy-on-write set: a listener registered twice is kept once. Each dispatch loop walks a
     * snapshot, so adding or removing listeners from inside a callback only affects later events.
     */
    private static final CopyOnWriteArraySet<V2NIMLocalConversationListener> listeners = new CopyOnWriteArraySet();

    /**
     * Tag passed with every NimApiLogger call here.
     */
    private static final String TAG = "V2NIMLocalConversationNotificationCenter";

    /**
     * The listener call is posted, not made inline, so it runs later through CallbackDispatcher.
     */
    public static void handleSyncStarted() {
        NimApiLogger.log(TAG, "onSyncStarted");
        // The syncing flag is set before the callback is posted, so a listener that reads the
        // cache sees the new state.
        ConversationCache.getInstance().setSyncing(true);
        CallbackDispatcher.post(() -> notifySyncStarted());
    }

    /**
     * Order matters: the flag is cleared, the callback is posted, then the cache's finish step
     * runs. Listeners may therefore run before or after that step completes.
     */
    public static void handleSyncFinished() {
        NimApiLogger.log(TAG, "onSyncFinished");
        ConversationCache.getInstance().setSyncing(false);
        CallbackDispatcher.post(() -> notifySyncFinished());
        // The cache's own sync-finished step runs on this thread right after posting, with the
        // syncing flag already cleared.
        ConversationCache.getInstance().onSyncFinished();
    }

    /**
     * The error object goes to listeners as received; null is not checked.
     */
    public static void handleSyncFailed(final V2NIMError error) {
        NimApiLogger.log(TAG, "onSyncFailed, error: " + error);
        // A failed sync also clears the flag, but the cache's sync-finished step is not run on
        // this path.
        ConversationCache.getInstance().setSyncing(false);
        CallbackDispatcher.post(() -> notifySyncFailed(error));
    }


    /**
     * Conversation changes fill the cache before the posted callback runs.
     */
    public static void handleConversationChanged(final List<V2NIMLocalConversation> conversations) {
        // Null or empty lists change nothing: there is no cache write, no log and no callback.
        if (CollectionUtils.isEmpty(conversations)) {
            return;
        }

        // The cache is updated before listeners are notified, so lookups from inside the callback
        // return the changed data.
        ConversationCache.getInstance().putConversations(conversations); //更新缓存

        // Logs one line per conversation between the start and end lines, so a large list gives a
        // long log.
        NimApiLogger.log(TAG, "onConversationChanged start");
        NimApiLogger.log(TAG, "onConversationChanged, conversationList.size: " + conversations.size());
        for (V2NIMLocalConversation conversation : conversations) {
            NimApiLogger.log(TAG, "onConversationChanged, conversation = " + conversation);
        }
        NimApiLogger.log(TAG, "onConversationChanged end");

        // The posted task holds the same list reference, so listeners receive the caller's list,
        // not a copy.
        CallbackDispatcher.post(() -> notifyConversationChanged(conversations));
    }


    /**
     * Unlike changes, deletion is logged as one line with the whole id list.
     */
    public static void handleConversationDeleted(final List<String> conversationIds) {
        if (CollectionUtils.isEmpty(conversationIds)) {
            return;
        }

        // Same order as for changes: entries leave the cache before listeners hear of the
        // deletion.
        ConversationCache.getInstance().removeConversations(conversationIds);
        NimApiLogger.log(TAG, "onConversationDeleted, conversationIds: " + conversationIds);
        CallbackDispatcher.post(() -> notifyConversationDeleted(conversationIds));
    }


    /**
     * Only logs and forwards; no cache update, and any value, including zero or negative, is
     * passed through unchanged.
     */
    public static void handleTotalUnreadCountChanged(final int unreadCount) {
        NimApiLogger.log(TAG, "onTotalUnreadCountChanged, unreadCount: " + unreadCount);
        // Posts the dispatch loop directly instead of going through a notify method.
        CallbackDispatcher.post(() -> dispatchTotalUnreadCountChanged(unreadCount));
    }


    /**
     * Filter and count are forwarded as received; the cache is not consulted or updated.
     */
    public static void handleUnreadCountChangedByFilter(
            final V2NIMLocalConversationFilter filter,
            final int unreadCount
    ) {
        NimApiLogger.log(TAG, "onUnreadCountChangedByFilter, filter: " + filter + ", unreadCount: " + unreadCount);
        CallbackDispatcher.post(() -> dispatchUnreadCountChangedByFilter(filter, unreadCount));
    }


    /**
     * New conversations are placed in the cache one at a time, ahead of the posted callback.
     */
    public static void handleConversationCreated(final V2NIMLocalConversation conversation) {
        // A null conversation is only logged; neither the cache nor the listeners see it.
        if (conversation == null) {
            NimApiLogger.warn(TAG, "onConversationCreated, conversation is null");
            return;
        }

        ConversationCache.getInstance().putConversation(conversation);

        NimApiLogger.log(TAG, "onConversationCreated, conversation: " + conversation);
        CallbackDispatcher.post(() -> notifyConversationCreated(conversation));
    }

    /**
     * This event is only forwarded; the cache is not touched here.
     */
    public static void handleConversationReadTimeUpdated(final String conversationId, final long readTime) {
        NimApiLogger.log(TAG, "onConversationReadTimeUpdated, conversationId: " + conversationId + ", readTime: " + readTime);
        // The arguments are passed in the swapped order that notifyConversationReadTimeUpdated
        // expects.
        CallbackDispatcher.post(() -> notifyConversationReadTimeUpdated(readTime, conversationId));
    }

    /**
     * Returns false when the listener is already registered, since the set holds each listener
     * once.
     */
    public static boolean addListener(V2NIMLocalConversationListener listener) {
        return listeners.add(listener);
    }

    /**
     * Returns false when the listener was not registered.
     */
    public static boolean removeListener(V2NIMLocalConversationListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Each dispatch loop calls listeners in the set's insertion order on whichever thread runs the
     * posted task; there is no try/catch, so a listener that throws ends the loop and later
     * listeners miss that event.
     */
    private static void dispatchSyncStarted() {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onSyncStarted();
        }
    }

    private static void dispatchSyncFinished() {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onSyncFinished();
        }
    }

    private static void dispatchSyncFailed(V2NIMError error) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onSyncFailed(error);
        }
    }

    /**
     * Every listener receives the same list object.
     */
    private static void dispatchConversationChanged(List<V2NIMLocalConversation> conversationList) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationChanged(conversationList);
        }
    }

    private static void dispatchTotalUnreadCountChanged(int unreadCount) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onTotalUnreadCountChanged(unreadCount);
        }
    }

    private static void dispatchUnreadCountChangedByFilter(
            V2NIMLocalConversationFilter filter,
            int unreadCount
    ) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onUnreadCountChangedByFilter(filter, unreadCount);
        }
    }

    private static void dispatchConversationCreated(V2NIMLocalConversation conversation) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationCreated(conversation);
        }
    }

    private static void dispatchConversationDeleted(List<String> conversationIds) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationDeleted(conversationIds);
        }
    }


    private static void dispatchConversationReadTimeUpdated(String conversationId, long readTime) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationReadTimeUpdated(conversationId, readTime);
        }
    }


    /**
     * These public notify methods reach listeners on the calling thread, with no cache update and
     * no logging, unlike the handle methods.
     */
    public static void notifyConversationCreated(V2NIMLocalConversation conversation) {
        dispatchConversationCreated(conversation);
    }

    /**
     * The raw List parameters pass through unchecked into the typed dispatch methods.
     */
    public static void notifyConversationDeleted(List conversationIds) {
        dispatchConversationDeleted(conversationIds);
    }

    public static void notifyConversationChanged(List conversationList) {
        dispatchConversationChanged(conversationList);
    }

    public static void notifySyncStarted() {
        dispatchSyncStarted();
    }

    public static void notifySyncFinished() {
        dispatchSyncFinished();
    }

    public static void notifySyncFailed(V2NIMError error) {
        dispatchSyncFailed(error);
    }

    /**
     * Parameter order is (readTime, conversationId) here but (conversationId, readTime) in the
     * dispatch and listener calls. Keep the swap in mind when editing either side.
     */
    public static void notifyConversationReadTimeUpdated(long readTime, String conversationId) {
        dispatchConversationReadTimeUpdated(conversationId, readTime);
    }
}
