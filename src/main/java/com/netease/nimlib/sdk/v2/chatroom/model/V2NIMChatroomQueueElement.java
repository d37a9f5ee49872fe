package com.netease.nimlib.sdk.v2.chatroom.model;

/** One element of a chat room queue. */
public class V2NIMChatroomQueueElement {
}
