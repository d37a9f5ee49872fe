/*
 * Records the latest network event seen by a chat-room link.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.push.b.b.NetworkEvent;

/**
 * The chat room link's view of the network.
 */
public class ChatRoomNetworkState {
    public NetworkEvent lastNetworkEvent;

    /**
     * Keeps the latest network change for the chat room link.
     */
    public static void keepNetworkEvent(ChatRoomNetworkState link, NetworkEvent event) {
        // Each call overwrites the previous event; nothing is queued.
        link.lastNetworkEvent = event;
    }
}
