/*
 * Immutable result of a user status subscription, holding three values set in the constructor and
 * returned unchanged.
 */
package com.netease.nimlib.v2.status.result;

import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult;

public class SubscribeResultImpl implements V2NIMUserStatusSubscribeResult {
    /**
     * Held as a String, not a boolean, and returned exactly as passed.
     */
    private final String subscribeSuccess;
    /**
     * Both longs are stored as given with no checks.
     */
    private final long expiryTime;
    private final long uniqueId;

    public SubscribeResultImpl(String subscribeSuccess, long expiryTime, long uniqueId) {
        this.subscribeSuccess = subscribeSuccess;
        this.expiryTime = expiryTime;
        this.uniqueId = uniqueId;
    }

    public String getSubscribeSuccess() {
        return subscribeSuccess;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public long getUniqueId() {
        return uniqueId;
    }
}
