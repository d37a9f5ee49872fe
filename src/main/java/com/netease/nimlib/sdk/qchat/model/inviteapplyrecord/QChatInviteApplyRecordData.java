package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

/**
 * The type-specific data of an invite or apply record.
 */
public interface QChatInviteApplyRecordData {
}
