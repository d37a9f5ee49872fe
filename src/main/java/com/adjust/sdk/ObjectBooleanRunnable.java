/*
 * Passes a flag to one of two static routines on an untyped target, chosen by kind. Kind 0 treats
 * the target as an ActivityHandler; any other kind treats it as a CopyOnWriteArraySet handed to
 * ChatroomEventDispatcher.dispatchFlag.
 */
package com.adjust.sdk;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ObjectBooleanRunnable implements Runnable {
    public final int kind;

    public final Object target;
    public final boolean flag;

    public ObjectBooleanRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // A target of the wrong type fails at its cast only when run, not at construction.
        switch (kind) {
            case 0:
                ActivityHandler.l((ActivityHandler) target, flag);
                return;

            default:
                com.netease.nimlib.v2.chatroom.j.ChatroomEventDispatcher.dispatchFlag((CopyOnWriteArraySet) target, flag);
                return;
        }
    }
}
