package com.netease.nimlib;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * The SDK's process-wide state: its options and the account signed in.
 */
public final class NimCore {
    private static final SDKOptions sdkOptions = new SDKOptions();
    private static String account;

    private NimCore() {
    }

    public static SDKOptions getSdkOptions() {
        return sdkOptions;
    }

    public static String getAccount() {
        return account;
    }
}
