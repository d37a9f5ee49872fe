package com.netease.nimlib.sdk.v2.conversation.model;

/**
 * A group of conversations.
 */
public class V2NIMConversationGroup {
}
