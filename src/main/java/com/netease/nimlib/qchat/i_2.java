package com.netease.nimlib.qchat;

import com.netease.nimlib.qchat.model.QChatMessageImpl;

/**
 * QChat message keys.
 */
public final class i_2 {
    private i_2() {
    }

    /**
     * The message's uuid, its key in the QChat caches.
     */
    public static String uuidOf(QChatMessageImpl message) {
        return message.getUuid();
    }
}
