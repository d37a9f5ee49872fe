/*
 * Read-only view of one friend request: who sent it, who received it, when, its server id and its
 * status.
 */
package com.netease.nimlib.sdk.v2.friend;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;

public interface V2NIMFriendAddApplication {
    String getApplicantAccountId();

    String getRecipientAccountId();

    long getTimestamp();

    String getServerId();

    V2NIMFriendAddApplicationStatus getStatus();
}
