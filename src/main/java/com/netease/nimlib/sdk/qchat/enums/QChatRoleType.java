/*
 * Role kinds with integer values: EVERYONE is 1, CUSTOM is 2.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatRoleType {
    EVERYONE(1),
    CUSTOM(2);

    private final int value;

    QChatRoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
