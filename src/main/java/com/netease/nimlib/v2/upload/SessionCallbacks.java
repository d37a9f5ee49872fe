/*
 * Groups the upload-session callback interface inside a holder class that cannot be instantiated.
 */
package com.netease.nimlib.v2.upload;

/**
 * The callbacks of upload sessions.
 */
public final class SessionCallbacks {
    private SessionCallbacks() {
    }

    /**
     * Told of an upload session's result, kept under its request key.
     */
    public interface Callback {
    }
}
