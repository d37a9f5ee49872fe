/*
 * Gets a token from PushVendors and passes it straight to the listener on the calling thread,
 * before requestToken returns. The one-argument form first picks the type that PushVendors reports
 * as supported.
 */
package com.netease.nimlib.mixpush.token;

import android.content.Context;

import com.netease.nimlib.mixpush.TokenListener;
import com.netease.nimlib.mixpush.vendor.PushVendors;

/**
 * Asks a push vendor for the device's token: the one the device supports, or a given type.
 */
public final class PushTokenProvider {
    private PushTokenProvider() {
    }

    public static void requestToken(Context context, TokenListener listener) {
        requestToken(context, PushVendors.supportedType(context), listener);
    }

    public static void requestToken(Context context, int type, TokenListener listener) {
        listener.onToken(PushVendors.requestToken(context, type));
    }
}
