/*
 * Stream states 0 to 3 for V2NIMMessageStreamConfig; the codes are the same as the AI stream
 * status enum's, but the type is separate.
 */
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageStreamStatus {
    V2NIM_MESSAGE_STREAM_STATUS_NONE(0),
    V2NIM_MESSAGE_STREAM_STATUS_STREAMING(1),
    V2NIM_MESSAGE_STREAM_STATUS_COMPLETE(2),
    V2NIM_MESSAGE_STREAM_STATUS_ABORTED(3);

    private final int value;

    V2NIMMessageStreamStatus(int value) {
        this.value = value;
    }

    /**
     * Falls back to NONE for unmatched codes, so it never returns null.
     */
    public static V2NIMMessageStreamStatus typeOfValue(int value) {
        for (V2NIMMessageStreamStatus type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return V2NIM_MESSAGE_STREAM_STATUS_NONE;
    }

    public int getValue() {
        return value;
    }
}
