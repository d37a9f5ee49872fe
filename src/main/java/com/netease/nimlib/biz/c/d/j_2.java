package com.netease.nimlib.biz.c.d;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.e.n_2;

/** A response handler's deferred steps. */
public final class j_2 {
    private j_2() {
    }

    /** Hands the response to the listener waiting for it. */
    public static void deliver(n_2 response, a_2 listener) {
        listener.a(response);
    }
}
