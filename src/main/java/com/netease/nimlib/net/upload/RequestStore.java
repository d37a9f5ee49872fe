/*
 * A class that cannot be instantiated and only nests the PendingRequest type.
 */
package com.netease.nimlib.net.upload;

/**
 * Upload requests that wait for their turn.
 */
public final class RequestStore {
    private RequestStore() {
    }

    /**
     * An upload request kept under its request key.
     */
    public static class PendingRequest {
    }
}
