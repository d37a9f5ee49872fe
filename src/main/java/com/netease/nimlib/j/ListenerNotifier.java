/*
 * Routes SDK events to the app's listeners kept in ListenerRegistry. Every register method adds to
 * that same registry. Each notify method asks the registry, at call time, for the listeners of one
 * interface and calls them in registration order. A listener registered through any method is
 * therefore reached by every notify method whose type it implements. Uncaught errors and message
 * state changes are logged through NimApiLogger.
 */
package com.netease.nimlib.j;

import com.netease.nimlib.invocation.ListenerRegistry;
import com.netease.nimlib.log.NimApiLogger;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationListener;

import java.util.List;

/** Hands SDK events to the app's listeners, registered in the ListenerRegistry. */
public final class ListenerNotifier {
    private ListenerNotifier() {
    }

    public static void registerMessageListener(V2NIMMessageListener listener) {
        ListenerRegistry.register(listener);
    }

    public static void notifyReceiveMessages(List<V2NIMMessage> messages) {
        // Listeners are looked up on each call, so one registered in the meantime is reached next
        // time. An exception from a listener is not caught here, so the listeners after it are not
        // called.
        for (V2NIMMessageListener listener : ListenerRegistry.get(V2NIMMessageListener.class)) {
            listener.onReceiveMessages(messages);
        }
    }

    public static void notifyFriendAddApplication(V2NIMFriendAddApplication application) {
        for (V2NIMFriendListener listener : ListenerRegistry.get(V2NIMFriendListener.class)) {
            listener.onFriendAddApplication(application);
        }
    }

    public static void registerNotificationListener(V2NIMNotificationListener listener) {
        ListenerRegistry.register(listener);
    }

    public static void logUncaught(Throwable error) {
        NimApiLogger.error("V2NIM", "uncaught", error);
    }

    public static void notifyBlackListChanged(BlackListChangedNotify notify) {
        // Every registered Observer receives the black-list notify.
        for (Observer observer : ListenerRegistry.get(Observer.class)) {
            observer.onEvent(notify);
        }
    }

    public static void registerFriendListener(V2NIMFriendListener listener) {
        ListenerRegistry.register(listener);
    }

    public static void registerLoginListener(V2NIMLoginListener listener) {
        ListenerRegistry.register(listener);
    }

    public static void registerListeners(List<?> listeners) {
        // Each element goes through register(), so nulls and duplicates are dropped.
        for (Object listener : listeners) {
            ListenerRegistry.register(listener);
        }
    }

    public static void registerListener(com.netease.nimlib.v2.i.SdkEventListener listener) {
        ListenerRegistry.register(listener);
    }

    public static void logMessageState(com.netease.nimlib.v2.l.b.SearchIndexEntry message, com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState sendingState,
            com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState uploadState) {
        // The log line holds the entry's text, then the sending state, then the upload state.
        com.netease.nimlib.log.NimApiLogger.log("V2Message", "message " + message.getText() + ": " + sendingState + ", " + uploadState);
    }
}
