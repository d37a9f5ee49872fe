/*
 * Holds the biz layer's Object-typed value callback, used to hand on what posted steps produce.
 */
package com.netease.nimlib.biz;

/** The SDK's business-layer callback types. */
public final class BizCallbacks {
    private BizCallbacks() {
    }

    /** Handed the value a posted step produced. */
    public interface ValueCallback {
        void onValue(Object value);
    }
}
