/*
 * AI status codes 0 to 2 for a message, as held by V2NIMMessageAIConfig.
 */
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageAIStatus {
    V2NIM_MESSAGE_AI_STATUS_UNKNOWN(0),
    V2NIM_MESSAGE_AI_STATUS_AT(1),
    V2NIM_MESSAGE_AI_STATUS_RESPONSE(2);

    private final int value;

    V2NIMMessageAIStatus(int value) {
        this.value = value;
    }

    /**
     * A code outside 0 to 2 maps to UNKNOWN, the same constant as code 0, so this never returns
     * null.
     */
    public static V2NIMMessageAIStatus typeOfValue(int value) {
        for (V2NIMMessageAIStatus type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return V2NIM_MESSAGE_AI_STATUS_UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
