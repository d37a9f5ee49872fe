/*
 * Immutable pair of a timestamp and a request type, taken by clearAllAddApplicationEx.
 */
package com.netease.nimlib.sdk.v2.friend.option;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;

public class V2NIMFriendClearAddApplicationOption {
    /**
     * A long whose unit is not stated in this code; it is only stored and returned.
     */
    private final long timestamp;
    private final V2NIMFriendAddApplicationType type;

    public V2NIMFriendClearAddApplicationOption(long timestamp, V2NIMFriendAddApplicationType type) {
        this.timestamp = timestamp;
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public V2NIMFriendAddApplicationType getType() {
        return type;
    }
}
