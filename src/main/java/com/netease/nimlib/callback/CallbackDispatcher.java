/*
 * Posts SDK callbacks to the main thread through one Handler, which is created on first use.
 */
package com.netease.nimlib.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's listener callbacks on the app's main thread, in the order they were posted.
 */
public final class CallbackDispatcher {
    private static Handler handler;

    private CallbackDispatcher() {
    }

    /**
     * Synchronized so that concurrent first calls create only one Handler. Because all posts share
     * that Handler, the main looper runs them in posting order.
     */
    public static synchronized void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
