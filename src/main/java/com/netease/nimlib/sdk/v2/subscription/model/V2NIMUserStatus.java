/*
 * Immutable snapshot of one user's status: the account, a numeric status type, the client type it
 * came from, a modify time, and three free-form strings (extension, broadcast message and server
 * extension). Values are stored as passed, with no validation, and the getters return them
 * unchanged.
 */
package com.netease.nimlib.sdk.v2.subscription.model;

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;

public class V2NIMUserStatus {
    private final String accountId;
    /**
     * A plain int rather than an enum, so any value passes through.
     */
    private final int statusType;
    private final V2NIMLoginClientType clientType;
    private final long modifyTime;
    private final String extension;
    private final String broadcastMsg;
    /**
     * Kept apart from extension; this class never merges or compares the two.
     */
    private final String serverExtension;

    public V2NIMUserStatus(String accountId, int statusType, V2NIMLoginClientType clientType, long modifyTime, String extension, String broadcastMsg, String serverExtension) {
        this.accountId = accountId;
        this.statusType = statusType;
        this.clientType = clientType;
        this.modifyTime = modifyTime;
        this.extension = extension;
        this.broadcastMsg = broadcastMsg;
        this.serverExtension = serverExtension;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getStatusType() {
        return statusType;
    }

    public V2NIMLoginClientType getClientType() {
        return clientType;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getExtension() {
        return extension;
    }

    public String getBroadcastMsg() {
        return broadcastMsg;
    }

    public String getServerExtension() {
        return serverExtension;
    }
}
