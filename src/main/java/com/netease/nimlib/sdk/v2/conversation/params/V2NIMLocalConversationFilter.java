package com.netease.nimlib.sdk.v2.conversation.params;

/**
 * Which local conversations an unread count covers.
 */
public class V2NIMLocalConversationFilter {
}
