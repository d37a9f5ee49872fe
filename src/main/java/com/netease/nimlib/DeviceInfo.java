/*
 * Reads the Android id through the context NimCore stored at init, so a real id is only available
 * after NimCore.init has run.
 */
package com.netease.nimlib;

import android.content.Context;
import android.provider.Settings;

/**
 * The SDK's view of this device.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * The device id: the Android id seen from the SDK's context, "" before init.
     */
    public static String getDeviceId() {
        Context context = NimCore.getContext();
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
