/*
 * Hands a handled response to its waiting listener on whatever thread runs the deferred step;
 * nothing is queued here.
 */
package com.netease.nimlib.biz.c.d;

import com.netease.nimlib.biz.e.ResponseListener;
import com.netease.nimlib.biz.e.e.HandledResponse;

/** A response handler's deferred steps. */
public final class ResponseDelivery {
    private ResponseDelivery() {
    }

    /** Hands the response to the listener waiting for it. */
    public static void deliver(HandledResponse response, ResponseListener listener) {
        listener.onResponse(response);
    }
}
