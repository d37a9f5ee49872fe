/*
 * Five states, from disconnected through exited, with no integer values attached.
 */
package com.netease.nimlib.sdk.v2.chatroom.enums;

/**
 * A chat room connection's state.
 */
public enum V2NIMChatroomStatus {
    V2NIM_CHATROOM_STATUS_DISCONNECTED,
    V2NIM_CHATROOM_STATUS_CONNECTING,
    V2NIM_CHATROOM_STATUS_CONNECTED,
    V2NIM_CHATROOM_STATUS_ENTERED,
    V2NIM_CHATROOM_STATUS_EXITED
}
