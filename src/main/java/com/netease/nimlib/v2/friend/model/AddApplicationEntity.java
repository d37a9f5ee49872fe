/*
 * A friend-add application whose server id, two accounts, status and timestamp are fixed at
 * construction, plus a read flag that can change afterwards.
 */
package com.netease.nimlib.v2.friend.model;

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;

public class AddApplicationEntity implements V2NIMFriendAddApplication {
    private final String serverId;
    private final String applicantAccountId;
    private final String recipientAccountId;
    private final V2NIMFriendAddApplicationStatus status;
    private final long timestamp;
    /**
     * Volatile, so setRead on one thread is seen by isRead on another; it is false until setRead
     * is called.
     */
    private volatile boolean read;

    public AddApplicationEntity(String serverId, String applicantAccountId, String recipientAccountId, V2NIMFriendAddApplicationStatus status, long timestamp) {
        this.serverId = serverId;
        this.applicantAccountId = applicantAccountId;
        this.recipientAccountId = recipientAccountId;
        // The status is final, so a new status needs a new entity.
        this.status = status;
        this.timestamp = timestamp;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public String getApplicantAccountId() {
        return applicantAccountId;
    }

    @Override
    public String getRecipientAccountId() {
        return recipientAccountId;
    }

    @Override
    public V2NIMFriendAddApplicationStatus getStatus() {
        return status;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
