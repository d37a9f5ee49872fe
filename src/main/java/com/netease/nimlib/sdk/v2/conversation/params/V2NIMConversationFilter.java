package com.netease.nimlib.sdk.v2.conversation.params;

/**
 * Which cloud conversations an unread count covers.
 */
public class V2NIMConversationFilter {
}
