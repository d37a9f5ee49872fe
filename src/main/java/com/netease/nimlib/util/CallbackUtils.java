/*
 * A clock read and a single-result callback interface.
 */
package com.netease.nimlib.util;

public final class CallbackUtils {
    private CallbackUtils() {
    }

    /**
     * Wall-clock milliseconds, the time base of the SDK's cache times and durations.
     */
    public static long now() {
        // Wall-clock time follows device clock changes, so two readings can go backwards.
        return System.currentTimeMillis();
    }

    public interface Callback<T> {
        void onResult(T result);
    }
}
