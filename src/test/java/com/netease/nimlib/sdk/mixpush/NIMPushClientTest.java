/*
 * Checks that NIMPushClient's static registration calls pass the same config, token callback and
 * message handler objects on to the push manager and token provider. The check is by identity with
 * assertSame, and the values are read back through static getters. It runs on plain JUnit, without
 * Robolectric.
 */
package com.netease.nimlib.sdk.mixpush;

import static org.junit.Assert.assertSame;

import com.netease.nimlib.mixpush.ManualTokenProvider;
import com.netease.nimlib.mixpush.MixPushManager;

import org.junit.Test;

public class NIMPushClientTest {
    @Test
    public void theClientsCallsReachThePushManager() {
        MixPushConfig config = new MixPushConfig();
        // Empty anonymous classes compile only because these interfaces leave no abstract method
        // unimplemented.
        IManualProvidePushTokenCallback callback = new IManualProvidePushTokenCallback() {
        };
        MixPushMessageHandler handler = new MixPushMessageHandler() {
        };
        NIMPushClient.initPush(config);
        NIMPushClient.registerManuallyProvidePushTokenCallback(callback);
        NIMPushClient.registerMixPushMessageHandler(handler);
        assertSame(config, MixPushManager.getMixPushConfig());
        assertSame(callback, ManualTokenProvider.getCallback());
        assertSame(handler, MixPushManager.getMessageHandler());
    }
}
