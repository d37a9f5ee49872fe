/*
 * Sends AI proxy model-call results out to registered listeners. The notify methods log the result
 * and post delivery to CallbackDispatcher, while the forward methods deliver at once on the
 * calling thread. Both paths loop over one shared static listener set.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.callback.CallbackDispatcher;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult;

import java.util.concurrent.CopyOnWriteArraySet;

public class AINotificationCenter {
    /**
     * A copy-on-write set, so each loop walks a snapshot: a listener added or removed during
     * delivery does not affect the pass in progress. Adding the same listener twice is rejected.
     */
    private final static CopyOnWriteArraySet<V2NIMAIListener> listeners = new CopyOnWriteArraySet<>();

    public static void notifyModelStreamCall(final V2NIMAIModelStreamCallResult result) {
        NimApiLogger.log("V2NIMAINotificationCenter", "onProxyAIModelStreamCall, result: " + result);
        // Delivery is deferred to the dispatcher. The lambda captures the result, and no null
        // check is made on it.
        CallbackDispatcher.post(() -> dispatchModelStreamCall(result));
    }

    public static void notifyModelCall(final V2NIMAIModelCallResult result) {
        NimApiLogger.log("V2NIMAINotificationCenter", "onProxyAIModelCall, result: " + result);
        CallbackDispatcher.post(() -> dispatchModelCall(result));
    }

    private static void dispatchModelStreamCall(final V2NIMAIModelStreamCallResult result) {
        for (V2NIMAIListener listener : listeners) {
            listener.onProxyAIModelStreamCall(result);
        }
    }

    private static void dispatchModelCall(final V2NIMAIModelCallResult result) {
        for (V2NIMAIListener listener : listeners) {
            listener.onProxyAIModelCall(result);
        }
    }

    /**
     * Returns false when the listener is already registered. removeListener likewise returns false
     * when the listener was not registered.
     */
    public static boolean addListener(V2NIMAIListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMAIListener listener) {
        return listeners.remove(listener);
    }


    /**
     * Skips logging and the dispatcher, so listeners run synchronously on the caller's thread.
     */
    public static void forwardModelCall(V2NIMAIModelCallResult result) {
        dispatchModelCall(result);
    }

    public static void forwardModelStreamCall(V2NIMAIModelStreamCallResult result) {
        dispatchModelStreamCall(result);
    }
}
