/*
 * Immutable query for one page of friend requests: which type, which statuses, the start offset
 * and the page size.
 */
package com.netease.nimlib.sdk.v2.friend.option;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;

import java.util.List;

public class V2NIMFriendAddApplicationQueryOption {
    private final V2NIMFriendAddApplicationType type;
    /**
     * Stored as given, not copied, so later changes to the caller's list show through getStatus.
     */
    private final List<V2NIMFriendAddApplicationStatus> status;
    /**
     * A long, matching the offset type that V2NIMFriendAddApplicationResult returns.
     */
    private final long offset;
    private final int limit;

    public V2NIMFriendAddApplicationQueryOption(V2NIMFriendAddApplicationType type, List<V2NIMFriendAddApplicationStatus> status, long offset, int limit) {
        this.type = type;
        this.status = status;
        this.offset = offset;
        this.limit = limit;
    }

    public V2NIMFriendAddApplicationType getType() {
        return type;
    }

    public List<V2NIMFriendAddApplicationStatus> getStatus() {
        return status;
    }

    public long getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
