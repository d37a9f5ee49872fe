package com.netease.nimlib.v2.chatroom.c;

import com.netease.nimlib.log.NimApiLogger;

/** A chat room client step; its posted step records it. */
public final class a_2 {
    public static void logRun(a_2 client) {
        NimApiLogger.log("V2NIMChatroom", "run " + client);
    }
}
