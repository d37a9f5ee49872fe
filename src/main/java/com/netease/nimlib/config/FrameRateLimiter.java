/*
 * Reads chat-room settings: the app's default links from SDKOptions.serverConfig, and the account
 * that a room entry uses.
 */
package com.netease.nimlib.config;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import java.util.List;

/**
 * The chat-room settings read from the SDK's config: the private default links and the id an LBS
 * query carries.
 */
public final class FrameRateLimiter {
    private FrameRateLimiter() {
    }

    public static List<String> getPrivateLinks() {
        ServerAddresses addresses = NimCore.getSdkOptions().serverConfig;
        // Returns null both when the app set no serverConfig and when it set no links.
        return addresses == null ? null : addresses.chatRoomDefaultLinks;
    }

    /**
     * The account entering the room: the room data's own in independent mode, else the login's.
     */
    public static String getId(EnterChatRoomData data) {
        // Null room data, or a null or empty account in it, falls back to the logged-in account.
        if (data != null && !TextUtils.isEmpty(data.getAccount())) {
            return data.getAccount();
        }
        return NimCore.getAccount();
    }
}
