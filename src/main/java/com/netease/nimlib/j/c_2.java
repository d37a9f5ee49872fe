package com.netease.nimlib.j;

import com.netease.nimlib.invocation.ListenerRegistry;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;

import java.util.List;

/** Hands SDK events to the app's listeners, registered in the ListenerRegistry. */
public final class c_2 {
    private c_2() {
    }

    public static void e(V2NIMMessageListener listener) {
        ListenerRegistry.register(listener);
    }

    public static void X(List<V2NIMMessage> messages) {
        for (V2NIMMessageListener listener : ListenerRegistry.get(V2NIMMessageListener.class)) {
            listener.onReceiveMessages(messages);
        }
    }

    public static void i(V2NIMFriendAddApplication application) {
        for (V2NIMFriendListener listener : ListenerRegistry.get(V2NIMFriendListener.class)) {
            listener.onFriendAddApplication(application);
        }
    }

    public static void G(List<?> listeners) {
        for (Object listener : listeners) {
            ListenerRegistry.register(listener);
        }
    }

    public static void R(com.netease.nimlib.v2.i.a_2 listener) {
        ListenerRegistry.register(listener);
    }

    public static void W(com.netease.nimlib.v2.l.b.d message, com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState sendingState,
            com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState uploadState) {
        com.netease.nimlib.log.NimApiLogger.log("V2Message", "message " + message.getText() + ": " + sendingState + ", " + uploadState);
    }
}
