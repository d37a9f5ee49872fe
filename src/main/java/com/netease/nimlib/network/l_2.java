package com.netease.nimlib.network;

/**
 * Keeps the answer of a network check.
 */
public final class l_2 {
    public volatile boolean available;

    /**
     * Keeps the check's answer.
     */
    public static void setAvailable(l_2 check, boolean available) {
        check.available = available;
    }
}
