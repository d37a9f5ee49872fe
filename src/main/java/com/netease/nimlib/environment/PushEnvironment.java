/*
 * Stores the app context and the status-bar notification config for vendor push in static fields.
 * Each setup call replaces both.
 */
package com.netease.nimlib.environment;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Where vendor push runs: the app's context and how its notifications show.
 */
public final class PushEnvironment {
    private static Context context;
    private static StatusBarNotificationConfig statusBarConfig;

    private PushEnvironment() {
    }

    public static void setup(Context appContext, StatusBarNotificationConfig config) {
        context = appContext;
        statusBarConfig = config;
    }
}
