/*
 * Builds conversation ids from the type's int value, then "|", then the target id. It splits them
 * again at the first "|". Building returns null when the target is empty or the type is null.
 * Parsing the type falls back to UNKNOWN rather than throwing.
 */
package com.netease.nimlib.sdk.v2.utils;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

/**
 * A conversation id is "type|targetId": the conversation type's value, then the other party or the
 * team.
 */
public class V2NIMConversationIdUtil {
    private static final String SEPARATOR = "|";

    public static String conversationId(String targetId, V2NIMConversationType type) {
        if (TextUtils.isEmpty(targetId) || type == null) {
            return null;
        }
        return type.getValue() + SEPARATOR + targetId;
    }

    public static V2NIMConversationType conversationType(String conversationId) {
        int index = conversationId == null ? -1 : conversationId.indexOf(SEPARATOR);
        // A value of index <= 0 covers both a missing separator and an empty type prefix such as
        // "|abc".
        if (index <= 0) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
        try {
            return V2NIMConversationType.typeOfValue(Integer.parseInt(conversationId.substring(0, index)));
        } catch (NumberFormatException e) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
    }

    public static String conversationTargetId(String conversationId) {
        int index = conversationId == null ? -1 : conversationId.indexOf(SEPARATOR);
        // Unlike conversationType, an empty prefix is accepted here: "|abc" gives "abc", and
        // "1|a|b" gives "a|b" because only the first separator splits the id.
        return index < 0 ? null : conversationId.substring(index + 1);
    }
}
