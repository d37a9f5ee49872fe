/*
 * Invite-code data: the code, its postscript, and a boxed invited-user count.
 */
package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

public interface QChatGenerateInviteCodeRecordData extends QChatInviteApplyRecordData {
    String getInviteCode();

    String getInvitePostscript();

    Integer getInvitedUserCount();
}
