package com.netease.nimlib.chatroom;

import com.netease.nimlib.push.b.b.NetworkEvent;

/**
 * The chat room link's view of the network.
 */
public class d_2 {
    public NetworkEvent lastNetworkEvent;

    /**
     * Keeps the latest network change for the chat room link.
     */
    public static void keepNetworkEvent(d_2 link, NetworkEvent event) {
        link.lastNetworkEvent = event;
    }
}
