/*
 * Gives the key that identifies a QChat message in caches, which is its uuid.
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.qchat.model.QChatMessageImpl;

/**
 * QChat message keys.
 */
public final class QChatMessageKeys {
    private QChatMessageKeys() {
    }

    /**
     * The message's uuid, its key in the QChat caches.
     */
    public static String uuidOf(QChatMessageImpl message) {
        return message.getUuid();
    }
}
