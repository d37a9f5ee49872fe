/*
 * Record statuses numbered 0 to 6 in declaration order; typeOfValue scans the constants and
 * returns null for unknown integers, so 7 or -1 yields null rather than an exception.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatInviteApplyRecordStatus {
    INITIAL(0),
    AGREE(1),
    REJECT(2),
    AGREE_BY_OTHER(3),
    REJECT_BY_OTHER(4),
    AUTO_JOIN(5),
    EXPIRED(6);

    private final int value;

    QChatInviteApplyRecordStatus(int value) {
        this.value = value;
    }

    public static QChatInviteApplyRecordStatus typeOfValue(int value) {
        for (QChatInviteApplyRecordStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
