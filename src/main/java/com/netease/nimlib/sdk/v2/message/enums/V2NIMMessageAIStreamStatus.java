/*
 * Four AI stream states, coded 0 to 3, held by V2NIMMessageAIConfig, where NONE is the field
 * default.
 */
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageAIStreamStatus {
    V2NIM_MESSAGE_AI_STREAM_STATUS_NONE(0),
    V2NIM_MESSAGE_AI_STREAM_STATUS_STREAMING(1),
    V2NIM_MESSAGE_AI_STREAM_STATUS_COMPLETE(2),
    V2NIM_MESSAGE_AI_STREAM_STATUS_ABORTED(3);

    private final int value;

    V2NIMMessageAIStreamStatus(int value) {
        this.value = value;
    }

    /**
     * Unknown codes such as 4 fall back to NONE, which matches the field default and means this
     * never returns null.
     */
    public static V2NIMMessageAIStreamStatus typeOfValue(int value) {
        for (V2NIMMessageAIStreamStatus type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return V2NIM_MESSAGE_AI_STREAM_STATUS_NONE;
    }

    public int getValue() {
        return value;
    }
}
