/*
 * Pairs an ActivityHandler with an OnIsEnabledListener and, when run, passes both to b or f
 * depending on kind, so the call can be queued as a Runnable.
 */
package com.adjust.sdk;

public final class IsEnabledRunnable implements Runnable {
    public final int kind;

    public final ActivityHandler handler;
    public final OnIsEnabledListener listener;

    public IsEnabledRunnable(ActivityHandler handler, OnIsEnabledListener listener, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Kind 0 runs b; any other value runs f.
        switch (kind) {
            case 0:
                ActivityHandler.b(handler, listener);
                return;
            default:
                ActivityHandler.f(handler, listener);
        }
    }
}
