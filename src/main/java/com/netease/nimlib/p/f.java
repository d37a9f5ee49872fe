package com.netease.nimlib.p;

import com.netease.nimlib.util.CollectionUtils;

/**
 * The SDK's callback shapes: b maps one value to another (a CollectionUtils.Transformer), a_2 receives a result.
 */
public final class f {
    private f() {
    }

    public interface b<T> extends CollectionUtils.Transformer<T, Object> {
    }

    public interface a_2 {
        void callback(Object value);
    }
}
