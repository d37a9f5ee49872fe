/*
 * Join-by-code data: the invite code used and an update postscript.
 */
package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

public interface QChatJoinByInviteCodeRecordData extends QChatInviteApplyRecordData {
    String getInviteCode();

    String getUpdatePostscript();
}
