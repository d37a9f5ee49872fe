/*
 * Friend request status codes 0 to 2, with a reverse lookup from int to constant.
 */
package com.netease.nimlib.sdk.v2.friend.enums;

public enum V2NIMFriendAddApplicationStatus {
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT(0),
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_AGREED(1),
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED(2);

    private final int value;

    V2NIMFriendAddApplicationStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes fall back to INIT rather than null; for example typeOfValue(5) returns INIT,
     * so it reads the same as code 0.
     */
    public static V2NIMFriendAddApplicationStatus typeOfValue(int value) {
        for (V2NIMFriendAddApplicationStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT;
    }
}
