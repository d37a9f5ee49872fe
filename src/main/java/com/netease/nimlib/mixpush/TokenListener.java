/*
 * Receives the push token that a vendor request produced.
 */
package com.netease.nimlib.mixpush;

import com.netease.nimlib.mixpush.model.PushToken;

public interface TokenListener {
    void onToken(PushToken pushToken);
}
