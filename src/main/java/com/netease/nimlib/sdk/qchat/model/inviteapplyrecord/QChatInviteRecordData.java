/*
 * Invite data: a postscript, a boxed invited-user count that may be null, and each invited user's
 * account and status info.
 */
package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

import com.netease.nimlib.sdk.qchat.model.QChatInvitedUserInfo;

import java.util.List;

public interface QChatInviteRecordData extends QChatInviteApplyRecordData {
    String getInvitePostscript();

    Integer getInvitedUserCount();

    List<QChatInvitedUserInfo> getInvitedUsers();
}
