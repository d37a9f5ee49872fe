/*
 * Holds the app key of a chat room session, fixed at construction.
 */
package com.netease.nimlib.v2.chatroom.session;

/**
 * The chat room the user is in.
 */
public class ChatRoomSession {
    private final String appKey;

    public ChatRoomSession(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
