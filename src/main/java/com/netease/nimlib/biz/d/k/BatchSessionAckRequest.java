/*
 * Gives the key under which one session's read acknowledgement is grouped in a batch request.
 */
package com.netease.nimlib.biz.d.k;

import com.netease.nimlib.sdk.msg.model.SessionAckInfo;

/**
 * A batch request of session read acknowledgements.
 */
public final class BatchSessionAckRequest {
    /**
     * The key an acknowledgement goes under in the request: its session id.
     */
    public static Object keyOf(BatchSessionAckRequest request, SessionAckInfo info) {
        // Only the session id decides the key, so two acknowledgements of one session share a key
        // and the request argument plays no part.
        return info.getSessionId();
    }
}
