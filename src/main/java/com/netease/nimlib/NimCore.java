package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * The SDK's process-wide state: its options and the account signed in.
 */
public final class NimCore {
    private static final SDKOptions sdkOptions = new SDKOptions();
    private static String account;
    private static Context context;
    private static String appKey;

    private NimCore() {
    }

    public static SDKOptions getSdkOptions() {
        return sdkOptions;
    }

    public static String getAccount() {
        return account;
    }

    public static void init(Context appContext, String key) {
        context = appContext;
        appKey = key;
    }

    public static void setAccount(String current) {
        account = current;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static boolean isDatabaseMigrationEnabled() {
        return sdkOptions.enableDatabaseMigration;
    }

    /**
     * True when friend applications are kept by the server, false when they are local AddFriend system messages.
     */
    public static boolean useServerApplications() {
        return sdkOptions.serverApplications;
    }
}
