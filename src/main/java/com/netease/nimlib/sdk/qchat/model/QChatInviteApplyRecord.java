/*
 * Read-only view of an invite or apply record: account, kind, server, status, request and record
 * ids, creation, update and expiry times, plus type-specific data typed as the shared base
 * interface.
 */
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordType;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteApplyRecordData;

public interface QChatInviteApplyRecord {
    String getAccid();

    QChatInviteApplyRecordType getType();

    long getServerId();

    QChatInviteApplyRecordStatus getStatus();

    long getRequestId();

    long getCreateTime();

    long getUpdateTime();

    long getExpireTime();

    QChatInviteApplyRecordData getData();

    long getRecordId();
}
