/*
 * Converts the v1 session type enum to the V2 conversation type enum through a single static
 * method.
 */
package com.netease.nimlib.v2.message.convert;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

public final class ConversationTypeConverter {
    private ConversationTypeConverter() {
    }

    public static V2NIMConversationType toConversationType(SessionTypeEnum sessionType) {
        // A null input is handled before the switch, which would otherwise throw
        // NullPointerException.
        if (sessionType == null) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
        switch (sessionType) {
            case P2P:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
            case Team:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM;
            case SUPER_TEAM:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM;
            // Any other session type also becomes UNKNOWN. V2NIMMessageImpl.getConversationTypeV1
            // maps the other way and turns UNKNOWN into null, so a null session type comes back as
            // null after a round trip.
            default:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
    }
}
