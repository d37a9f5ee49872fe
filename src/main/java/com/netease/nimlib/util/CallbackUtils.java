package com.netease.nimlib.util;

public final class CallbackUtils {
    private CallbackUtils() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public interface Callback<T> {
        void onResult(T result);
    }
}
