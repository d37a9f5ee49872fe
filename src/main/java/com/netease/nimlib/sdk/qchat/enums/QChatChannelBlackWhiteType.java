/*
 * Channel list kinds with integer values: WHITE is 1 and BLACK is 2, returned by getValue.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelBlackWhiteType {
    WHITE(1),
    BLACK(2);

    private final int value;

    QChatChannelBlackWhiteType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
