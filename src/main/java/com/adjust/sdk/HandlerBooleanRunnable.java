/*
 * Binds an ActivityHandler and a boolean to one of two static ActivityHandler routines, chosen by
 * kind, for later execution as a Runnable.
 */
package com.adjust.sdk;

public final class HandlerBooleanRunnable implements Runnable {
    public final int kind;

    public final ActivityHandler handler;
    public final boolean value;

    public HandlerBooleanRunnable(ActivityHandler handler, boolean value, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only kind 0 selects k; every other kind runs R.
        switch (kind) {
            case 0:
                ActivityHandler.k(handler, value);
                return;

            default:
                ActivityHandler.R(handler, value);
                return;
        }
    }
}
