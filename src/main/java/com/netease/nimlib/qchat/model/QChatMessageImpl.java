/*
 * Holds a QChat message's uuid, which is fixed once the message is built.
 */
package com.netease.nimlib.qchat.model;

/**
 * A QChat message, known by its uuid.
 */
public class QChatMessageImpl {
    private final String uuid;

    public QChatMessageImpl(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
