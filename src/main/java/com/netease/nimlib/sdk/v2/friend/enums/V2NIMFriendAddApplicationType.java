/*
 * Int codes choosing which friend requests an option covers: legacy, received, sent or all. Values
 * run 0 to 3 and are read with getValue.
 */
package com.netease.nimlib.sdk.v2.friend.enums;

public enum V2NIMFriendAddApplicationType {
    V2NIM_FRIEND_ADD_APPLICATION_TYPE_LEGACY(0),
    V2NIM_FRIEND_ADD_APPLICATION_TYPE_RECEIVED(1),
    V2NIM_FRIEND_ADD_APPLICATION_TYPE_SENT(2),
    V2NIM_FRIEND_ADD_APPLICATION_TYPE_ALL(3);

    private final int value;

    V2NIMFriendAddApplicationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
