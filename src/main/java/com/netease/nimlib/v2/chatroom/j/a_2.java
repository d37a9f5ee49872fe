package com.netease.nimlib.v2.chatroom.j;

import com.netease.nimlib.p.f;

import java.util.concurrent.CopyOnWriteArraySet;

/** A chat room event posted to a listener set: each listener gets the flag. */
public final class a_2 {
    private a_2() {
    }

    public static void c(CopyOnWriteArraySet<f.a_2> listeners, boolean flag) {
        for (f.a_2 listener : listeners) {
            listener.callback(flag);
        }
    }
}
