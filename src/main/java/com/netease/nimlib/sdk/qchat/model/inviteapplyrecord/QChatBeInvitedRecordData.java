/*
 * Be-invited data: the invite postscript, and the updating account with its postscript.
 */
package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

public interface QChatBeInvitedRecordData extends QChatInviteApplyRecordData {
    String getInvitePostscript();

    String getUpdateAccid();

    String getUpdatePostscript();
}
