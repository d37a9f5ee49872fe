/*
 * Makes Handlers on dedicated background threads. Each newHandler call starts its own
 * HandlerThread, and one shared default handler is made on first use.
 */
package com.netease.nimlib.concurrent.handler;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Handlers on the SDK's own background threads.
 */
public class HandlerFactory {
    private static final HandlerFactory instance = new HandlerFactory();
    private Handler defaultHandler;

    public static HandlerFactory getInstance() {
        return instance;
    }

    public Handler newHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        // getLooper waits until the newly started thread has its looper, so the Handler is usable
        // on return.
        return new Handler(thread.getLooper());
    }

    /**
     * Synchronized so that two first callers do not start two default threads.
     */
    public synchronized Handler getDefaultHandler() {
        if (defaultHandler == null) {
            defaultHandler = newHandler("NIM-default");
        }
        return defaultHandler;
    }
}
