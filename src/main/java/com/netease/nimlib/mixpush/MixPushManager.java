/*
 * Holds vendor push settings in static fields shared by the whole process: the push config, the
 * app's message handler, an Android context and the status bar notification config. Each setter
 * overwrites its field. Each getter returns null until its setter has run, so readers rely on
 * setup having happened first. None of these fields is synchronized or volatile.
 */
package com.netease.nimlib.mixpush;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/**
 * Vendor push state: its config, the app's message handler, context and notification config.
 */
public final class MixPushManager {
    private static MixPushConfig mixPushConfig;
    private static MixPushMessageHandler messageHandler;
    private static Context context;
    private static StatusBarNotificationConfig statusBarConfig;

    private MixPushManager() {
    }

    public static void setMixPushConfig(MixPushConfig config) {
        mixPushConfig = config;
    }

    public static MixPushConfig getMixPushConfig() {
        return mixPushConfig;
    }

    public static void registerMessageHandler(MixPushMessageHandler handler) {
        messageHandler = handler;
    }

    public static MixPushMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        return statusBarConfig;
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }
}
