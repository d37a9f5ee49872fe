/*
 * Classifies the current connection as none, Wi-Fi or mobile from the active network
 * ConnectivityManager reports, and returns NONE when the SDK has no context yet.
 */
package com.netease.nimlib.biz;

import android.content.Context;
import android.net.ConnectivityManager;

import com.netease.nimlib.NimCore;

/**
 * The kind of network the device is on.
 */
public final class NetworkInfo {
    public enum NetType {
        NONE(0),
        WIFI(1),
        MOBILE(2);

        private final int value;

        NetType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private NetworkInfo() {
    }

    @SuppressWarnings("deprecation")
    public static NetType getNetType() {
        Context context = NimCore.getContext();
        if (context == null) {
            return NetType.NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Every connected type other than Wi-Fi, Ethernet included, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
