/*
 * Two ways to add a friend, coded 1 and 2; no constant uses code 0.
 */
package com.netease.nimlib.sdk.v2.friend.enums;

public enum V2NIMFriendAddMode {
    V2NIM_FRIEND_MODE_TYPE_ADD(1),
    V2NIM_FRIEND_MODE_TYPE_APPLY(2);

    private final int value;

    V2NIMFriendAddMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
