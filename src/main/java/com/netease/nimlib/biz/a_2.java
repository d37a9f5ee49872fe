package com.netease.nimlib.biz;

/** The SDK's business-layer callback types. */
public final class a_2 {
    private a_2() {
    }

    /** Handed the value a posted step produced. */
    public interface a_3 {
        void a(Object value);
    }
}
