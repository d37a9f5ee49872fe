package com.netease.nimlib.sdk.v2.conversation.model;

/**
 * A cloud conversation.
 */
public class V2NIMConversation {
}
