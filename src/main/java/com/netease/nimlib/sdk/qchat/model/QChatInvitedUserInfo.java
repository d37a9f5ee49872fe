/*
 * One invited user's account, status, update postscript and boxed update time, which may be null.
 */
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;

public interface QChatInvitedUserInfo {
    String getAccid();

    QChatInviteApplyRecordStatus getStatus();

    String getUpdatePostscript();

    Long getUpdateTime();
}
