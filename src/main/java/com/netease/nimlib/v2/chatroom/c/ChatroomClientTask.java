/*
 * Logs a run line for a client task under the "V2NIMChatroom" tag, naming the task by its string
 * form.
 */
package com.netease.nimlib.v2.chatroom.c;

import com.netease.nimlib.log.NimApiLogger;

/** A chat room client step; its posted step records it. */
public final class ChatroomClientTask {
    public static void logRun(ChatroomClientTask client) {
        NimApiLogger.log("V2NIMChatroom", "run " + client);
    }
}
