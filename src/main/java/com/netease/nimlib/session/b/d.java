package com.netease.nimlib.session.b;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Message keys for the session caches.
 */
public final class d {
    private d() {
    }

    /**
     * The message's uuid, its key in the caches.
     */
    public static String k(IMMessage message) {
        return message.getUuid();
    }
}
