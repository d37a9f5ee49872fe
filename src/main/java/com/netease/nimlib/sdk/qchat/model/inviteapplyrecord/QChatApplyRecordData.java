/*
 * Apply data: the apply postscript, and the updating account with its postscript.
 */
package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

public interface QChatApplyRecordData extends QChatInviteApplyRecordData {
    String getApplyPostscript();

    String getUpdateAccid();

    String getUpdatePostscript();
}
