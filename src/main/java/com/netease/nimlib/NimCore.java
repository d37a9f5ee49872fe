/*
 * Keeps the SDK's process-wide static state: the application context and appKey set by init, the
 * signed-in account, and one shared SDKOptions instance whose flags the feature getters read. The
 * SDK counts as initialized only when a context was stored, so init must run before anything that
 * needs the context, and passing null leaves the SDK uninitialized. The appKey also names per-key
 * storage through getKeySuffix.
 */
package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.v2.chatroom.session.ChatRoomSession;

/**
 * The SDK's process-wide state: its context, appKey and options, and the account signed in.
 */
public final class NimCore {
    /**
     * Final, so every getter reads the same instance, and each flag is read again on every call.
     */
    private static final SDKOptions sdkOptions = new SDKOptions();
    private static String account;
    private static Context context;
    private static String appKey;
    private static ChatRoomSession chatRoomSession;

    private NimCore() {
    }

    /**
     * Starts the SDK for the app's context and appKey.
     */
    public static void init(Context appContext, String key) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held; a null argument leaves isInitialized false.
        context = appContext == null ? null : appContext.getApplicationContext();
        appKey = key;
    }

    public static SDKOptions getSdkOptions() {
        return sdkOptions;
    }

    public static String getAccount() {
        return account;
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

    public static ChatRoomSession getChatRoomSession() {
        return chatRoomSession;
    }

    /**
     * The stored state of each appKey is kept apart.
     */
    public static String getKeySuffix() {
        // A null appKey gives an empty suffix, so names built from it never contain the text
        // "null" from string concatenation.
        return appKey == null ? "" : appKey;
    }

    /**
     * The SDK's services run in this process, so they are ready once it is initialized.
     */
    public static boolean isServiceReady() {
        return isInitialized();
    }

    public static boolean isStatisticsEnabled() {
        return sdkOptions.enableStatistics;
    }

    public static boolean isV2() {
        return sdkOptions.enableV2CloudConversation;
    }

    public static boolean isBuiltInLinkEnabled() {
        return sdkOptions.enableBuiltInLink;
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
