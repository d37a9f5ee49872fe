/*
 * Implemented by the app; returns address strings for one room and account pair.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.util.List;

/**
 * The app's source of chat-room link addresses in independent mode.
 */
public interface ChatRoomIndependentCallback {
    List<String> getChatRoomLinkAddresses(String roomId, String account);
}
