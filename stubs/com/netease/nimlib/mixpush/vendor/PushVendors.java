// Stand-in for the push vendors' SDKs (FCM, HMS, Mi, ...) behind the SDK's token provider: the one
// vendor it knows issues each app a token of its own, made from the app's package and the vendor type.
package com.netease.nimlib.mixpush.vendor;

import android.content.Context;

import com.netease.nimlib.mixpush.model.PushToken;

import java.util.UUID;

public final class PushVendors {
    private static final int SUPPORTED_TYPE = 6;

    private PushVendors() {
    }

    public static int supportedType(Context context) {
        return SUPPORTED_TYPE;
    }

    /**
     * A type the device has no vendor for gets an empty (invalid) token.
     */
    public static PushToken requestToken(Context context, int type) {
        if (type != SUPPORTED_TYPE) {
            return new PushToken(type, null);
        }
        String seed = context.getPackageName() + "/" + type;
        // A name-based UUID, so it is the same on every run, unlike vendor tokens, which the
        // vendors' servers issue.
        return new PushToken(type, UUID.nameUUIDFromBytes(seed.getBytes()).toString());
    }
}
