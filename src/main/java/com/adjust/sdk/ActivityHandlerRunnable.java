/*
 * Wraps an ActivityHandler and a kind selector so that one of two static ActivityHandler routines
 * can run later as a Runnable.
 */
package com.adjust.sdk;

public final class ActivityHandlerRunnable implements Runnable {
    public final int kind;

    public final ActivityHandler handler;

    public ActivityHandlerRunnable(ActivityHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Only kind 0 runs i; every other value, not just 1, falls through to a.
        switch (kind)
        {
            case 0:
                ActivityHandler.i(handler);
                return;

            default:
                ActivityHandler.a(handler);
        }
    }
}
