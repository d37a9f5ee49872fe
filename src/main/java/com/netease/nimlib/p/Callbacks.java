/*
 * Groups two callback interfaces. Transformer fixes CollectionUtils.Transformer's output type to
 * Object, so only the input type varies.
 */
package com.netease.nimlib.p;

import com.netease.nimlib.util.CollectionUtils;

/**
 * The SDK's callback shapes: Transformer maps one value to another (a CollectionUtils.Transformer), ResultCallback
 * receives a result.
 */
public final class Callbacks {
    private Callbacks() {
    }

    public interface Transformer<T> extends CollectionUtils.Transformer<T, Object> {
    }

    public interface ResultCallback {
        void callback(Object value);
    }
}
