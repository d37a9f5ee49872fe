package com.netease.nimlib.log;

import android.util.Log;

import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * The SDK's one logger: API calls, requests as they are packed, and the SDK's warnings and errors.
 */
public final class NimApiLogger {
    private static final String TAG = "NimApi";

    private NimApiLogger() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(byte serviceId, byte commandId, String msg) {
        Log.i(TAG, "[" + serviceId + "," + commandId + "] " + msg);
    }

    public static void logProperty(byte serviceId, byte commandId, String name, PacketProperty property) {
        log(serviceId, commandId, name + " = " + property);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
