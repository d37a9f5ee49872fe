package com.netease.nimlib.j;

import com.netease.nimlib.invocation.ListenerRegistry;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;

/** Hands SDK events to the app's listeners. */
public final class c_2 {
    private c_2() {
    }

    public static void i(V2NIMFriendAddApplication application) {
        for (V2NIMFriendListener listener : ListenerRegistry.get(V2NIMFriendListener.class)) {
            listener.onFriendAddApplication(application);
        }
    }
}
