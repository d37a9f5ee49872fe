/*
 * Record kinds numbered 1 to 5; typeOfValue returns the matching constant or null, so 0 maps to
 * null, and no getValue accessor exists.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatInviteApplyRecordType {
    APPLY(1),
    INVITE(2),
    BE_INVITED(3),
    GENERATE_INVITE_CODE(4),
    JOIN_BY_INVITE_CODE(5);

    private final int value;

    QChatInviteApplyRecordType(int value) {
        this.value = value;
    }

    public static QChatInviteApplyRecordType typeOfValue(int value) {
        for (QChatInviteApplyRecordType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
