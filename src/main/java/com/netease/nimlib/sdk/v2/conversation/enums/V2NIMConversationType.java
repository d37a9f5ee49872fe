/*
 * Maps conversation kinds to fixed int codes and back; typeOfValue finds a match by scanning
 * values() in order.
 */
package com.netease.nimlib.sdk.v2.conversation.enums;

public enum V2NIMConversationType {
    V2NIM_CONVERSATION_TYPE_UNKNOWN(0),
    V2NIM_CONVERSATION_TYPE_P2P(1),
    V2NIM_CONVERSATION_TYPE_TEAM(2),
    V2NIM_CONVERSATION_TYPE_SUPER_TEAM(3);

    private final int value;

    V2NIMConversationType(int value) {
        this.value = value;
    }

    /**
     * A code with no matching constant, such as 7 or -1, falls back to UNKNOWN, so this never
     * returns null.
     */
    public static V2NIMConversationType typeOfValue(int value) {
        for (V2NIMConversationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return V2NIM_CONVERSATION_TYPE_UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
