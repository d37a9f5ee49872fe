package com.netease.nimlib.v2.chatroom.j;

import com.netease.nimlib.p.f;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/** Chat room events posted to a listener set: each listener gets the event's value. */
public final class a_2 {
    private a_2() {
    }

    public static void c(CopyOnWriteArraySet<f.a_2> listeners, boolean flag) {
        for (f.a_2 listener : listeners) {
            listener.callback(flag);
        }
    }

    public static void m(CopyOnWriteArraySet<f.a_2> listeners, List<?> items) {
        for (f.a_2 listener : listeners) {
            listener.callback(items);
        }
    }
}
