/*
 * Empties a listener set; a dispatch already iterating keeps its snapshot and still reaches the
 * old listeners.
 */
package com.netease.nimlib.v2.chatroom.j;

import java.util.concurrent.CopyOnWriteArraySet;

/** The chat room's listener sets: clearListeners drops every listener a set holds. */
public final class ChatroomListenerSets {
    public static void clearListeners(CopyOnWriteArraySet listeners) {
        listeners.clear();
    }
}
