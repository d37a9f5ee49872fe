/*
 * Holds the chat-room server addresses an app can configure, with a static reader for the LBS
 * list.
 */
package com.netease.nimlib.config;

import com.netease.nimlib.NimCore;

import java.util.List;

/**
 * The server addresses an app sets in SDKOptions.serverConfig.
 */
public class ServerAddresses {
    /**
     * The chat-room LBS URLs, tried in turn.
     */
    public List<String> chatRoomLbsList;

    /**
     * The app's own chat-room links, used before the built-in ones when no LBS answer is had.
     */
    public List<String> chatRoomDefaultLinks;

    public static List<String> getChatRoomLbsList() {
        ServerAddresses addresses = NimCore.getSdkOptions().serverConfig;
        // Returns null when no serverConfig is set.
        return addresses == null ? null : addresses.chatRoomLbsList;
    }
}
