/*
 * Reports the network as available when a context is given and NetworkInfo's current type is
 * anything but NONE.
 */
package com.netease.nimlib.network;

import android.content.Context;

import com.netease.nimlib.biz.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetworkInfo.getNetType() != NetworkInfo.NetType.NONE;
    }
}
