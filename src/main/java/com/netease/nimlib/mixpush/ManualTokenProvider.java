/*
 * Keeps one app callback for manually supplied push tokens in a static slot. Each register
 * replaces the previous callback, and null clears it.
 */
package com.netease.nimlib.mixpush;

import com.netease.nimlib.sdk.mixpush.IManualProvidePushTokenCallback;

/**
 * The app's callback for push tokens it hands over itself.
 */
public final class ManualTokenProvider {
    private static IManualProvidePushTokenCallback callback;

    private ManualTokenProvider() {
    }

    public static void register(IManualProvidePushTokenCallback manualCallback) {
        callback = manualCallback;
    }

    public static IManualProvidePushTokenCallback getCallback() {
        return callback;
    }
}
