/*
 * Single type AddFriend carrying integer value 5; no lookup from an integer is provided.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    AddFriend(5);

    private final int value;

    SystemMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
