/*
 * Stores a check's outcome in a volatile field, so a thread reading it later sees the latest
 * write.
 */
package com.netease.nimlib.network;

/**
 * Keeps the answer of a network check.
 */
public final class NetworkCheckResult {
    public volatile boolean available;

    /**
     * Keeps the check's answer.
     */
    public static void setAvailable(NetworkCheckResult check, boolean available) {
        check.available = available;
    }
}
