package com.netease.nimlib.chatroom;

import com.netease.nimlib.push.b.b.a_2;

/**
 * The chat room link's view of the network.
 */
public class d_2 {
    public a_2 lastNetworkEvent;

    /**
     * Keeps the latest network change for the chat room link.
     */
    public static void keepNetworkEvent(d_2 link, a_2 event) {
        link.lastNetworkEvent = event;
    }
}
