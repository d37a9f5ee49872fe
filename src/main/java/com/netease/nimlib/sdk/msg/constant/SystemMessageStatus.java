/*
 * Single status init carrying integer value 0, exposed through getValue.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init(0);

    private final int value;

    SystemMessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
